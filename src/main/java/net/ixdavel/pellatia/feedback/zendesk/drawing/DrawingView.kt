/*
 * Finger-drawing view in which each touch gesture builds one smoothed stroke. When the gesture
 * ends, the stroke is stored with the colour selected at that moment. onTouchEvent routes down,
 * move and up events into the current Path and invalidates after every event. onDraw repaints the
 * stored strokes in insertion order, then the stroke in progress in the current selectedColor.
 * bitmap renders the whole view into a new ARGB image, and undoLastDrawing drops the newest
 * finished stroke.
 */
package net.ixdavel.pellatia.feedback.zendesk.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feedback.zendesk.R

class DrawingView(context: Context, attrs: AttributeSet) :
        View(context, attrs) {

    var onDrawingStartedListener: OnDrawingStartedListener? = null
    var onDrawingStoppedListener: OnDrawingStoppedListener? = null

    private var paint = Paint()
    private var path = Path()
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var currentX: Float = 0f
    private var currentY: Float = 0f

    /**
     * mutableMapOf keeps insertion order, so strokes paint oldest first and keys.last() is the
     * newest stroke.
     */
    private val drawingPaths: MutableMap<Path, Int> = mutableMapOf()

    /**
     * Read when a stroke ends and while drawing the stroke in progress, so changing it mid-gesture
     * recolours that stroke; finished strokes keep the colour stored with them.
     */
    var selectedColor: Int = ResourceUtils.getColor(getContext(), R.color.black)

    val bitmap: Bitmap
        get() {
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Goes through the normal draw pass, so the background and all strokes end up in the
            // image.
            val canvas = Canvas(bmp)
            draw(canvas)
            return bmp
        }

    init {
        paint.color = selectedColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 8f
        paint.isAntiAlias = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // Other actions change nothing but still trigger a redraw; returning true keeps the later
        // events of the gesture coming to this view.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x
                startY = y
                actionDown(x, y)
                onDrawingStartedListener?.onDrawingStarted()
            }
            MotionEvent.ACTION_MOVE -> actionMove(x, y)
            MotionEvent.ACTION_UP -> {
                actionUp()
                onDrawingStoppedListener?.onDrawingStopped()
            }
        }

        invalidate()

        return true
    }

    private fun actionDown(x: Float, y: Float) {
        path.moveTo(x, y)
        currentX = x
        currentY = y
    }

    private fun actionMove(x: Float, y: Float) {
        // Uses the previous point as control and the midpoint to the new point as end, e.g.
        // previous (10,10) and new (20,30) curve towards (10,10) and end at (15,20).
        path.quadTo(currentX, currentY, (x + currentX) / 2, (y + currentY) / 2)
        currentX = x
        currentY = y
    }

    private fun actionUp() {
        // Closes the remaining half-segment from the last midpoint to the final touch point.
        path.lineTo(currentX, currentY)

        // for dots: doesn't get painted with line length zero
        if (startX == currentX && startY == currentY) {
            path.lineTo(currentX, currentY + 2)
            path.lineTo(currentX + 1, currentY + 2)
            path.lineTo(currentX + 1, currentY)
        }

        // Stores the finished stroke with the colour selected now; the fresh Path below keeps
        // later gestures from extending it.
        drawingPaths.put(path, selectedColor)

        // reset
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for ((key, value) in drawingPaths) {
            paint.color = value
            canvas.drawPath(key, paint)
        }

        paint.color = selectedColor
        canvas.drawPath(path, paint)
    }

    fun hasDrawings(): Boolean {
        return drawingPaths.isNotEmpty()
    }

    fun undoLastDrawing() {
        if (drawingPaths.isNotEmpty()) {
            // Only finished strokes can be undone; the stroke in progress is untouched.
            drawingPaths.remove(drawingPaths.keys.last())
        }
        invalidate()
    }

    interface OnDrawingStartedListener {
        fun onDrawingStarted()
    }

    interface OnDrawingStoppedListener {
        fun onDrawingStopped()
    }

}
