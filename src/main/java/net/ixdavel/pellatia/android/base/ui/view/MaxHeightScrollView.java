package net.ixdavel.pellatia.android.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import net.ixdavel.pellatia.core.common.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;
    /**
     * Pixel value used when the maxHeight attribute is missing.
     */
    private final int defaultHeight = 200;

    /**
     * maxHeight stays 0 here, and likewise without attrs or in the preview. The height is then
     * capped at 0 until setMaxHeight is called.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
        // don't init styleable attributes here
    }
    public MaxHeightScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
        // don't init styleable attributes if edit mode is active
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // don't init styleable attributes if edit mode is active
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // don't init styleable attributes if edit mode is active
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }


    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Shares the PellatiaMaxDimensionsLayout styleable and reads only maxHeight.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PellatiaMaxDimensionsLayout);
            maxHeight = a.getDimensionPixelSize(R.styleable.PellatiaMaxDimensionsLayout_maxHeight, defaultHeight);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is capped at maxHeight pixels and, unless the parent's mode is UNSPECIFIED,
        // at the parent's size.
        int heightLimit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }
}
