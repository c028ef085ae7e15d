/*
 * Computes per-item offsets so that a grid of spanCount columns gets equal gaps of spacing pixels
 * between columns. When includeEdge is set, the outer left and right edges get the same gap.
 */
package net.ixdavel.pellatia.android.base.ui.widget.recyler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 12, the columns get left/right offsets of 12/4, 8/8 and
            // 4/12. The outer edges get 12, and each inner gap is 4+8=12.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            outRect.bottom = spacing; // item bottom
        } else {
            // With spanCount 3 and spacing 12, the columns get 0/8, 4/4 and 8/0. There is no outer
            // edge space, and each inner gap is 8+4=12; multiplying before dividing keeps integer
            // rounding small.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) outRect.top = spacing; // item top
        }
    }
}
