/*
 * Draws a circular target over the map: the area outside the circle is shaded, and the circle's
 * edge is stroked in the primary color. The radius is recomputed on each draw from the orientation
 * and the view size, and every constructor builds both paints once.
 */
package net.ixdavel.pellatia.wizard.anchors.target

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.pellatia.dev.R

import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.core.logger.GMLog

import kotlin.math.min

class TargetView : View {

    private lateinit var paint: Paint
    private lateinit var stroke: Paint

    /**
     * In landscape the circle fits the shorter side less 32 dp: a 1080x720 px view with a 64 px
     * offset gives (720 - 64) / 2 = 328. In portrait it is fixed at 128 dp.
     */
    val radius: Float
        get() {
            return if (WindowUtils.isLandscape(context)) {
                val offsetPx = WindowUtils.pxFromDp(context, 32f)
                0.5f * (min(height, width) - offsetPx).toFloat()
            } else {
                WindowUtils.pxFromDp(context, 128f).toFloat()
            }
        }

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    private fun initPaints() {
        paint = Paint().apply {
            color = Color.parseColor("#20000000")
            isAntiAlias = true
        }
        stroke = Paint().apply {
            color = ResourceUtils.getColor(context, R.color.primary)
            strokeWidth = 2f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        GMLog.d(this, radius.toString())

        val path = Path()
        path.addCircle(
                (width / 2f),
                (height / 2f),
                radius,
                Path.Direction.CW
        )
        // The inverse even-odd fill paints everything outside the circle and leaves the circle
        // itself clear.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD

        canvas.drawCircle(
                (width / 2f),
                (height / 2f),
                radius,
                stroke)

        // The shade is drawn after the ring and covers only the canvas outside the circle.
        canvas.drawPath(path, paint)
    }
}
