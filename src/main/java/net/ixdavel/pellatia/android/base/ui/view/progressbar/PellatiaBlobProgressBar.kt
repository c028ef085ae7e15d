/*
 * A custom View draws maxNumberOfBlobs rounded rectangles in a row and reads its settings from
 * styled attributes when it is built. Both measuring and layout size each blob through
 * calculateBlobWidth. It divides the width among the blobs after margins and strokes, then caps
 * the result at maxBlobHeight. onLayout writes the positions into the RectF list made in init, and
 * onDraw picks each blob's paint by comparing its index with firstProgress and secondProgress.
 * Every styled setter invalidates and requests layout, because most of these values change the
 * measured size.
 */
package net.ixdavel.pellatia.android.base.ui.view.progressbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import net.ixdavel.pellatia.android.utils.WindowUtils
import pellatia.android.base.R

/**
 * Shows progress as a row of rounded blobs.
 */
class PellatiaBlobProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var blobMargin: Float = 0f
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * firstProgress counts blobs from index 0; secondProgress counts the blobs that follow them.
     */
    var firstProgress: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var secondProgress: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var maxNumberOfBlobs: Int = DEFAULT_NUMBER_OF_BLOBS
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var blobColor: Int = DEFAULT_RENDER_COLOR
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var blobRadius: Float = WindowUtils.pxFromDp(context, DEFAULT_BLOB_RADIUS_DP).toFloat()
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var isError: Boolean = DEFAULT_IS_ERROR
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var errorColor: Int = DEFAULT_ERROR_COLOR
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Caps the blob width, and so also the blob height and the measured height; this setter does
     * not invalidate or request layout.
     */
    var maxBlobHeight: Int = WindowUtils.pxFromDp(context, 48f)

    /**
     * Set only from the strokeWidth attribute. Each blob reserves one stroke width on each side,
     * and the row keeps one stroke width above the blobs.
     */
    private var strokeWidth: Float = 0f

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Holds one RectF per blob, with the count taken from maxNumberOfBlobs as read in init, and is
     * reused for every layout and draw.
     */
    private lateinit var rects: List<RectF>

    init {
        // Values are assigned through the setters, so each one also invalidates and requests
        // layout; the defaults in dp pass through WindowUtils.pxFromDp.
        context.theme.obtainStyledAttributes(
                attrs, R.styleable.PellatiaBlobProgressBar, 0, 0
        ).apply {

            try {
                maxNumberOfBlobs = getInteger(
                        R.styleable.PellatiaBlobProgressBar_maxNumberOfBlobs,
                        DEFAULT_NUMBER_OF_BLOBS
                )

                blobMargin = getDimension(
                        R.styleable.PellatiaBlobProgressBar_blobMargin,
                        WindowUtils.pxFromDp(context, DEFAULT_BLOB_MARGIN_DP).toFloat()
                )

                blobColor = getColor(R.styleable.PellatiaBlobProgressBar_blobColor, DEFAULT_RENDER_COLOR)

                strokeWidth = getDimension(
                        R.styleable.PellatiaBlobProgressBar_strokeWidth,
                        WindowUtils.pxFromDp(context, DEFAULT_STROKE_WIDTH).toFloat()
                )

                blobRadius = getDimension(
                        R.styleable.PellatiaBlobProgressBar_blobRadius,
                        WindowUtils.pxFromDp(context, DEFAULT_BLOB_RADIUS_DP).toFloat()
                )

                isError = getBoolean(R.styleable.PellatiaBlobProgressBar_isError, DEFAULT_IS_ERROR)

                errorColor = getColor(R.styleable.PellatiaBlobProgressBar_errorColor, DEFAULT_ERROR_COLOR)
            } finally {
                // recycle sits in finally so the TypedArray is released even if a lookup throws.
                recycle()
            }
        }

        // width and height are still 0 during construction, so these rects are placeholders until
        // onLayout sets real coordinates.
        rects = (0 until maxNumberOfBlobs)
                .map { RectF(0f, 0f, width.toFloat(), height.toFloat()) }

        // Without this, a View may skip onDraw.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width is resolved first because the minimum height depends on the blob width.
        val minw: Int = paddingLeft + paddingRight + suggestedMinimumWidth
        val w: Int = View.resolveSizeAndState(minw, widthMeasureSpec, 1)
        // For example, with a blob width of 48 and a stroke of 2, the content needs at least 52 px
        // of height plus padding.
        val minh: Int = paddingBottom + paddingTop + Math.max(
                suggestedMinimumHeight,
                (calculateBlobWidth(w) + strokeWidth * 2).toInt()
        )
        val h: Int = View.resolveSizeAndState(minh, heightMeasureSpec, 1)

        setMeasuredDimension(w, h)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val blobWidth = calculateBlobWidth(width)
        rects.forEachIndexed { index, rect ->
            rect.apply {
                // Blob i starts after 2i+1 strokes, i blobs and i margins; with stroke 2, width 48
                // and margin 8, the lefts are 2, 62 and 122.
                this.left = ((index * 2 + 1) * strokeWidth) + (index * blobWidth) + (index * blobMargin)
                this.top = strokeWidth
                // The bottom lands at blobWidth, so each blob is one stroke width shorter than it
                // is wide.
                this.bottom = this.top + blobWidth - strokeWidth
                this.right = this.left + blobWidth
            }
        }
    }

    /**
     * Allocation-free apart from the paint setup; the same Paint is restyled for each blob.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.apply {
            // The qualifier is needed because inside paint.apply a bare strokeWidth refers to the
            // Paint's own property.
            strokeWidth = this@PellatiaBlobProgressBar.strokeWidth
            color = blobColor
        }

        // With firstProgress 1, secondProgress 1 and 3 blobs, blob 0 is translucent, blob 1 is
        // opaque and blob 2 is an outline.
        canvas?.apply {
            // The order of the different cases is important as the first matching one wins.
            rects.forEachIndexed { index, rect ->
                when {
                    // Blobs beyond the current progress are drawn as outlines.
                    index < maxNumberOfBlobs && firstProgress + secondProgress <= index -> {
                        paint.apply {
                            style = Paint.Style.STROKE
                            color = blobColor
                            alpha = FULL_ALPHA
                        }
                    }
                    // Blobs of the second progress are filled, in the error colour if set.
                    index < firstProgress + secondProgress && firstProgress <= index -> {
                        paint.apply {
                            style = Paint.Style.FILL_AND_STROKE
                            alpha = FULL_ALPHA
                            // Indices ascend, so the first-progress blobs are drawn before any
                            // blob switches the paint to errorColor; the outline case resets it to
                            // blobColor.
                            if(isError) {
                                color = errorColor
                            }
                        }
                    }
                    // Blobs of the first progress are filled with reduced alpha.
                    index in 0 until firstProgress -> {
                        paint.apply {
                            style = Paint.Style.FILL_AND_STROKE
                            alpha = DEFAULT_PROGRESS_ALPHA
                        }
                    }
                }

                // blobRadius is used for both corner radii.
                canvas.drawRoundRect(rect, blobRadius, blobRadius, paint)
            }
        }

    }

    /**
     * Example: width 300, 3 blobs, margin 8 and stroke 2 give (300 - 16 - 12) / 3 ≈ 90.7, which is
     * capped at maxBlobHeight, e.g. 48.
     */
    private fun calculateBlobWidth(width: Int): Float {
        return min(
                (width - ((maxNumberOfBlobs - 1) * blobMargin) - maxNumberOfBlobs * 2 * strokeWidth) / maxNumberOfBlobs,
                maxBlobHeight.toFloat()
        )
    }

    /**
     * Colours are ARGB ints, alphas range from 0 to 255, and the DP values are converted to pixels
     * before use.
     */
    private companion object {
        private const val DEFAULT_NUMBER_OF_BLOBS = 3

        private const val DEFAULT_BLOB_RADIUS_DP = 8f

        private const val DEFAULT_RENDER_COLOR = Color.BLUE

        private const val DEFAULT_ERROR_COLOR = Color.RED

        private const val DEFAULT_BLOB_MARGIN_DP = 8f

        private const val DEFAULT_STROKE_WIDTH = 2f // dp

        private const val DEFAULT_PROGRESS_ALPHA = 120

        private const val FULL_ALPHA = 255

        private const val DEFAULT_IS_ERROR = false
    }
}
