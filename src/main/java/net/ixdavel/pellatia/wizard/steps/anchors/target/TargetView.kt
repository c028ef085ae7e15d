/*
 * Draws a circular target over the map: a stroked circle centred in the view, with a translucent
 * shade over everything outside it. radius is recomputed on each access from orientation and view
 * size, and onDraw uses that value for both the outline and the shaded path.
 */
package net.ixdavel.pellatia.wizard.steps.anchors.target

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import kotlin.math.min

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils

class TargetView : View {
    private lateinit var paint: Paint
    private lateinit var stroke: Paint

    /**
     * Portrait uses a fixed 128 dp; landscape uses half of the shorter side after subtracting 32
     * dp, e.g. a 1000 by 600 px view with 64 px padding gives (600 − 64) × 0.5 = 268 px.
     */
    val radius: Float
        get() {
            return when (WindowUtils.isLandscape(context)) {
                false -> WindowUtils.pxFromDp(context, 128f).toFloat()
                true -> {
                    val padding = WindowUtils.pxFromDp(context, 32f)
                    (min(height, width) - padding) * 0.5f
                }
            }
        }

    @JvmOverloads
    constructor(context: Context?) : super(context) {
        // Every constructor sets up both paints, because they are lateinit and onDraw reads them.
        initPaints()
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    private fun initPaints() {
        paint = Paint().apply {
            color = Color.parseColor("#20000000")
            isAntiAlias = true
        }

        stroke = Paint().apply {
            // The outline takes the primary color resource and is drawn as a 2 px stroke only,
            // without fill.
            color = ResourceUtils.getColor(context, R.color.primary)
            strokeWidth = 2f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        GMLog.d(radius.toString())
        // Inverse fill shades everything outside the target circle
        val clipPath = Path().apply {
            addCircle(
                width / 2f,
                height / 2f,
                radius,
                Path.Direction.CW
            )
            fillType = Path.FillType.INVERSE_EVEN_ODD
        }

        canvas.drawCircle(
            width / 2f,
            height / 2f,
            radius,
            stroke
        )
        canvas.drawPath(clipPath, paint)
    }
}
