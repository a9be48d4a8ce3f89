/*
 * Sets each cell's offsets from its adapter position and the column count. Every column keeps an
 * equal width, while the gaps between cells, and optionally around them, match the spacing.
 */
package com.norvivel.androidapp_paid.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of the given number of columns; with includeEdge the
 * outer edges get the same spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int columns;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int columns, int spacing, boolean includeEdge) {
        this.columns = columns;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        if (includeEdge) {
            // With 3 columns and spacing 30 including edges, column 0 gets left 30 and right 10,
            // column 1 gets left 20 and right 20, and column 2 gets left 10 and right 30, so each
            // inner gap sums to 30.
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;
            // Only the first row gets a top offset; every row gets one below.
            outRect.top = position < columns ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / columns;
            outRect.right = spacing - (column + 1) * spacing / columns;
            // Without edges, the first row has no top gap and each later row gets the spacing
            // above it.
            outRect.top = position >= columns ? spacing : 0;
        }
    }
}
