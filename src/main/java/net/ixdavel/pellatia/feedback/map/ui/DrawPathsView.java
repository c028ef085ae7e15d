/*
 * Draws every stroke held by the manager, scaling each stored path with the view's width and
 * height and reusing one paint recolored per path. Stroke width follows the view's width, so lines
 * grow with larger views. The manager must be set before the first draw, because onDraw reads its
 * paths.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.model.DrawingPath;
import net.ixdavel.pellatia.feedback.map.model.ScaleFactors;
import net.ixdavel.pellatia.feedback.map.utils.MapFeedbackUtils;

public class DrawPathsView extends View {

    /**
     * Divisor for the width-based stroke width, using integer division: a 665-pixel-wide view
     * gives 5, 700 pixels also gives 5, and widths below 133 give 0, which Android draws as a
     * hairline.
     */
    private static final int STROKE_FACTOR = 133;

    private DrawOnImageManager drawOnImageManager;
    private Paint paint = getStandardPaint();

    /**
     * Defaults are red with a round 12-pixel stroke; the width is overwritten on every onDraw.
     */
    public static Paint getStandardPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12f);
        return paint;
    }

    public void setDrawOnImageManager(DrawOnImageManager drawOnImageManager) {
        this.drawOnImageManager = drawOnImageManager;
    }

    public DrawPathsView(Context context) {
        super(context);
    }

    public DrawPathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPathsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Paint getPaint() {
        return paint;
    }

    public int getPaintColor() {
        return paint.getColor();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setStrokeWidth();

        ScaleFactors scaleFactors = getUpScaleFactor();
        List<DrawingPath> drawingPaths = drawOnImageManager.getDrawingPaths();
        for (int i = 0; i < drawingPaths.size(); i++) {
            // The shared paint is recolored per path, so after the loop it holds the last path's
            // color; subclasses that keep a chosen color have to restore it.
            getPaint().setColor(drawingPaths.get(i).getColor());
            canvas.drawPath(MapFeedbackUtils.getScaledPath(drawingPaths.get(i).getPath(), scaleFactors.getXFactor(), scaleFactors.getYFactor()), getPaint());
        }
    }

    public ScaleFactors getUpScaleFactor() {
        return new ScaleFactors(getWidth(), getHeight());
    }

    private void setStrokeWidth() {
        paint.setStrokeWidth(getWidth() / STROKE_FACTOR);
    }

}
