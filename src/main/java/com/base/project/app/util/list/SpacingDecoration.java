/*
 * Sets the gaps around RecyclerView items according to the layout manager. Grid and staggered grid
 * share setOffsets, which splits the horizontal spacing across columns so every gap between
 * columns comes to the same total. Linear layouts get fixed side margins and vertical gaps.
 * includeEdge decides whether the outer edges get spacing too.
 */
package com.base.project.app.util.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 0;
    public int verticalSpacing = 0;
    public boolean includeEdge = false;

    public SpacingDecoration(int spacing, int verticalSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * With includeEdge true, spacing 30 and 3 columns, the (left, right) offsets are (30, 10),
     * (20, 20) and (10, 30). Each inner gap then sums to 30, and each outer edge is also 30.
     */
    private void setOffsets(Rect outRect, int itemPosition, int column, int spanCount) {
        if (includeEdge) {
            outRect.left = spacing * (spanCount - column) / spanCount;
            outRect.right = spacing * (column + 1) / spanCount;
            // Only the first row gets a top gap. Every item gets a bottom gap, so rows end up one
            // verticalSpacing apart, with edges on the top and bottom as well.
            if (itemPosition < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // With no edges, spacing 30 and 3 columns, the (left, right) offsets are (0, 20), (10,
            // 10) and (20, 0). Inner gaps sum to 30, the outer edges stay at 0, and integer
            // division rounds any remainder down.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing * (spanCount - 1 - column) / spanCount;
            if (itemPosition >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Taking the position modulo the column count gives the right column only when every
            // item occupies a single span.
            int column = itemPosition % spanCount;
            setOffsets(outRect, itemPosition, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // In a staggered grid, items do not fill columns in order, so the span index assigned
            // by the layout is used instead.
            int column = lp.getSpanIndex();
            setOffsets(outRect, itemPosition, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Side spacing is applied to every item regardless of includeEdge. With includeEdge,
            // the first item gets a top gap and every item gets a bottom gap; without it, every
            // item except the first gets a top gap.
            outRect.left = spacing;
            outRect.right = spacing;
            if (includeEdge) {
                if (itemPosition == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                if (itemPosition > 0) {
                    outRect.top = verticalSpacing;
                }
            }
        }
    }
}
