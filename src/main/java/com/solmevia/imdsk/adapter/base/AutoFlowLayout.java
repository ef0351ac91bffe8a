/*
 * Measures and places children in rows, moving to the next row when the next child would pass the
 * available width; mSpace separates children both within a row and between rows. setAdapter and
 * the helper methods only add or remove children, and placement follows from the next measure and
 * layout.
 */
package com.solmevia.imdsk.adapter.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the width is used up.
 */
public class AutoFlowLayout extends ViewGroup {

    /** 标签之间的间距 */
    private final int mSpace;

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels and truncated.
        mSpace = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** 清空后按adapter重新添加全部子view */
    public void setAdapter(FlowAdapter adapter) {
        // Replaces all current children, so views added earlier through addLastView are dropped.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    public void addLastView(View view) {
        addView(view);
    }

    public void clearViews() {
        removeAllViews();
    }

    /** 删除最后一个子view */
    public void deleteView() {
        if (getChildCount() > 0) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width bound, every child stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int avail = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps the first child of a row on that row even when it alone is
            // wider than avail. Example: avail 300, space 8, three children 100 wide: x goes 108,
            // then 216, then 216 + 100 > 300 wraps the third.
            if (x > 0 && bounded && x + w > avail) {
                height += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpace;
            // x carries a trailing space, so widest subtracts it to get the real row width.
            widest = Math.max(widest, x - mSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width; AT_MOST shrinks to the widest row plus padding, capped at
        // the bound; UNSPECIFIED uses the widest row plus padding.
        int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : Math.min(bounded ? maxWidth : Integer.MAX_VALUE, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here avail is the right edge in local coordinates and x starts at the left padding,
        // which gives the same rows as the padding-free count in onMeasure.
        int avail = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > avail) {
                x = getPaddingLeft();
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
