/*
 * Stacks a drawing layer over a background image view so the user can draw strokes on a picture.
 * Touch events build a smoothed path in view pixels; on lift the path is scaled with factors
 * 1/width and 1/height, stored with its color in the shared manager, and onHasDrawn fires. Every
 * redraw scales the stored paths back up with the current width and height, so strokes follow the
 * image when its size changes. setDrawOnImageManager must run before the first draw or touch,
 * because both read the manager.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import net.ixdavel.pellatia.core.events.Event;
import net.ixdavel.pellatia.feedback.closures.R;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.model.DrawingPath;
import net.ixdavel.pellatia.feedback.map.model.ScaleFactors;
import net.ixdavel.pellatia.feedback.map.utils.MapFeedbackUtils;

public class DrawOnImageView extends RelativeLayout {

    private static final String TAG = DrawOnImageView.class.getSimpleName();

    // FIELDS

    private DrawOnImageManager drawOnImageManager;
    private ImageView backgroundView;
    private DrawingView drawingView;
    /**
     * Fired once per finished stroke, after that stroke has been stored in the manager.
     */
    public Event onHasDrawn = new Event();

    /**
     * drawingView already exists because both constructors run initViews, so it can be handed the
     * same manager here.
     */
    public void setDrawOnImageManager(DrawOnImageManager drawOnImageManager) {
        this.drawOnImageManager = drawOnImageManager;
        drawingView.setDrawOnImageManager(drawOnImageManager);
    }

    // CONSTRUCTORS

    public DrawOnImageView(Context context) {
        super(context);
        initViews();
    }

    public DrawOnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        backgroundView = new ImageView(getContext());
        // The fixed id lets the drawing layer's alignment rules refer to the background.
        backgroundView.setId(android.R.id.background);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backgroundView.setLayoutParams(layoutParams);
        // Adjusting view bounds sizes the image view to the bitmap's aspect ratio, so the aligned
        // drawing layer covers exactly the visible picture.
        backgroundView.setAdjustViewBounds(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backgroundView.setCropToPadding(false);
        }
        addView(backgroundView);

        drawingView = new DrawingView(getContext());
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligning all four edges to the background makes the drawing layer's width and height
        // equal the image's displayed size, which the scale factors are based on.
        layoutParams2.addRule(RelativeLayout.ALIGN_LEFT, android.R.id.background);
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, android.R.id.background);
        layoutParams2.addRule(RelativeLayout.ALIGN_RIGHT, android.R.id.background);
        layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.background);
        drawingView.setLayoutParams(layoutParams2);
        addView(drawingView);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
    }

    public void setPaintColor(int paintColor) {
        drawingView.setPaintColor(paintColor);
    }

    public void undo() {
        drawingView.undo();
    }

    /**
     * Example: a 400 by 300 drawing view gives factors 0.0025 and about 0.00333; a width or height
     * of 0 gives infinite factors.
     */
    private ScaleFactors getDownScaleFactors() {
        float scaleDownX = (1f / drawingView.getWidth());
        float scaleDownY = (1f / drawingView.getHeight());
        return new ScaleFactors(scaleDownX, scaleDownY);
    }


    // INNER CLASS: Here the drawing occurs.

    private class DrawingView extends DrawPathsView {
        /**
         * Minimum movement in pixels on either axis before a move adds a segment; smaller moves
         * are skipped, leaving mX and mY at the last accepted point.
         */
        private static final float TOUCH_TOLERANCE = 4;
        /**
         * Last accepted touch point, used as the control point of the next curve segment and as
         * the end point on lift.
         */
        private float mX, mY;
        private Path mPath;
        private Paint mCirclePaint;
        /**
         * Ring of radius 30 pixels around the finger while it moves, drawn with its own
         * accent-colored paint and cleared on lift and undo.
         */
        private Path mCirclePath;
        private Context mContext;

        public DrawingView(Context c) {
            super(c);
            this.mContext = c;
            mPath = new Path();
            mCirclePaint = new Paint();
            mCirclePath = new Path();
            mCirclePaint.setAntiAlias(true);
            mCirclePaint.setColor(ResourcesCompat.getColor(mContext.getResources(), R.color.accent, null));
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setStrokeJoin(Paint.Join.MITER);
            mCirclePaint.setStrokeWidth(4f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The base onDraw recolors the shared paint once per stored path, so the chosen color
            // is saved first and restored after; without this the live stroke and later strokes
            // would take the last stored path's color.
            int color = getPaintColor();
            super.onDraw(canvas);
            setPaintColor(color);
            // Drawn after the stored paths, so the in-progress stroke and the finger ring appear
            // on top.
            canvas.drawPath(mPath, getPaint());
            canvas.drawPath(mCirclePath, mCirclePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUp();
                    invalidate();
                    break;
            }
            // Returning true claims the whole gesture, so move and up events keep arriving after
            // the down.
            return true;
        }

        private void touchStart(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }

        private void touchMove(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Curves toward the midpoint of the previous and new point, using the previous
                // point as control; for example from (10,10) to (20,14) the segment ends at
                // (15,12).
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                mCirclePath.reset();
                mCirclePath.addCircle(mX, mY, 30, Path.Direction.CW);
            }
        }

        private void touchUp() {
            // Ends the stroke at the last accepted point, which may trail the actual lift point by
            // less than the tolerance.
            mPath.lineTo(mX, mY);
            mCirclePath.reset();
            // Must come before the reset, since addDrawingPath scales and stores the current
            // mPath.
            addDrawingPath();
            mPath.reset();
        }

        /**
         * Clears only the in-progress stroke and the ring; stored strokes belong to the manager,
         * which the fragment asks to reset before calling this.
         */
        public void undo() {
            mPath.reset();
            mCirclePath.reset();
            invalidate();
        }

        private void addDrawingPath() {
            ScaleFactors scaleFactors = getDownScaleFactors();
            Path scaledPath = MapFeedbackUtils.getScaledPath(mPath, scaleFactors.getXFactor(), scaleFactors.getYFactor());
            // The color current at lift time is stored with the path, so each stroke keeps its
            // color after later color changes.
            drawOnImageManager.addDrawingPath(new DrawingPath(scaledPath, getPaintColor()));
            DrawOnImageView.this.onHasDrawn.invoke();
        }

    }
}
