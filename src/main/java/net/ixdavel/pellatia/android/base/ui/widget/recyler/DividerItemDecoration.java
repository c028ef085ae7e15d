/*
 * Draws a caller-supplied drawable as a horizontal line under each child of a vertical
 * RecyclerView except the last attached one, spanning the list's width inside its left and right
 * padding.
 */
package net.ixdavel.pellatia.android.base.ui.widget.recyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Context context, Drawable divider) {
        // Item offsets are not overridden, so the space reserved under each item comes from the
        // base class rather than from this divider's height.
        super(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        // Stopping at childCount - 1 leaves no divider under the last attached child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
