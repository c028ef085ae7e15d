/*
 * A LinearLayout that caps its measured width and height at optional pixel limits taken from the
 * PellatiaMaxDimensionsLayout attributes or the setters. onMeasure rewrites the parent's specs
 * before delegating, and a limit of 0 or less leaves that axis as the parent gave it.
 */
package net.ixdavel.pellatia.android.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.common.R;

public class MaxDimensionsLayout extends LinearLayout {

    private int maxWidth;

    private int maxHeight;


    public MaxDimensionsLayout(Context context) {
        super(context);
    }

    public MaxDimensionsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.PellatiaMaxDimensionsLayout, 0, 0);
        try{
            // Each dimension is read twice. The default 0 counts as no limit, so in that case the
            // field keeps its initial 0.
            if (a.getDimensionPixelSize(R.styleable.PellatiaMaxDimensionsLayout_maxHeight, 0) != 0){
               maxHeight = a.getDimensionPixelSize(R.styleable.PellatiaMaxDimensionsLayout_maxHeight, 0);
            }
            if (a.getDimensionPixelSize(R.styleable.PellatiaMaxDimensionsLayout_maxWidth, 0) != 0){
               maxWidth = a.getDimensionPixelSize(R.styleable.PellatiaMaxDimensionsLayout_maxWidth, 0);
            }

        } catch (Exception e){
            // A failed attribute read is logged, and any limit not yet read stays 0.
            GMLog.INSTANCE.e(e);
        } finally {
            a.recycle();
        }

    }

    /**
     * Only the two-argument constructor reads attributes; this one and the one-argument form start
     * with no limits.
     */
    public MaxDimensionsLayout(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }


    /**
     * Only stores the value; it applies at the next measure pass, which this setter does not
     * request.
     */
    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightSpec = heightMeasureSpec;
        int newWidthSpec = widthMeasureSpec;

        // When set, the parent's spec is replaced by AT_MOST with the limit, capped at the parent's
        // size unless its mode is UNSPECIFIED. For example, maxHeight 300 under EXACTLY 500 measures up to 300.
        if (maxHeight > 0) {
            int heightLimit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            newHeightSpec = MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST);
        }

        // Mirrors the height rule: maxWidth 200 under AT_MOST 150 gives AT_MOST 150, and under
        // UNSPECIFIED gives AT_MOST 200.
        if (maxWidth > 0){
            int widthLimit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxWidth : Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
            newWidthSpec  = MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(newWidthSpec, newHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Like setMaxHeight, it takes effect only on the next measure.
     */
    public void setMaxWidth(int maxWidth){
        this.maxWidth = maxWidth;
    }
}
