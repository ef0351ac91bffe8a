/*
 * getItemOffsets reserves room around each cell, and onDraw paints the drawable into that room for
 * each attached child. Each child gets a horizontal bar under it, as wide as the cell plus one
 * divider width, and a vertical bar at its right edge, as tall as the cell. Both read the
 * drawable's intrinsic size.
 */
package com.solmevia.imdsk.control.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider drawn with a drawable: its intrinsic width right of every cell but the last in a
 * row, its intrinsic height below every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, int drawableResId) {
        mDivider = ContextCompat.getDrawable(context, drawableResId);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Layouts other than GridLayoutManager count as one column, so every cell is treated as
        // last in its row.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions start at 0, so with 3 spans positions 2, 5 and 8 end a row: (2+1)%3 is 0. A
        // view with no adapter position (-1) gives 0 % n, which is 0, and is treated as last in
        // its row.
        boolean lastColumn = (position + 1) % getSpanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            // Extended by the divider width, so the bar under a cell also fills the corner where
            // it meets the vertical bar.
            int right = child.getRight() + lp.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + lp.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // The vertical bar starts at the cell's outer right margin and runs from its top
            // margin to its bottom margin.
            int l = child.getRight() + lp.rightMargin;
            mDivider.setBounds(l, child.getTop() - lp.topMargin, l + mDivider.getIntrinsicWidth(), child.getBottom() + lp.bottomMargin);
            mDivider.draw(c);
        }
    }
}
