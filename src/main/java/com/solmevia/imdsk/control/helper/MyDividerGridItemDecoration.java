/*
 * Spaces grid cells in two steps: getItemOffsets reserves a gap to the left, right and top of each
 * cell, and onDraw paints those reserved strips with mPaint. The painted strips line up only with
 * offsets from this same decoration.
 */
package com.solmevia.imdsk.control.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing between cells (none at the outer edges), painted in a colour. The gaps are shared
 * so every cell keeps the same width.
 */
public class MyDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final Paint mPaint = new Paint();

    public MyDividerGridItemDecoration(int space, int color) {
        mSpace = space;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a GridLayoutManager counts as one column, so only top
        // gaps appear.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // The column comes straight from the adapter position, which holds only while each item
        // spans one column.
        int column = position % spanCount;
        // With space 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0; each cell gives up 20 in total, so widths stay equal and the
        // outer edges get nothing.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        // The first row has no top gap; every later row gets the full space.
        outRect.top = position >= spanCount ? mSpace : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // One Rect is reused for every child; getDecoratedBoundsWithMargins fills it with the
        // child's bounds plus its offsets and margins.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Paints the left strip, then the right strip, then the top strip: the three gaps
            // getItemOffsets can reserve.
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, mPaint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, mPaint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), mPaint);
        }
    }
}
