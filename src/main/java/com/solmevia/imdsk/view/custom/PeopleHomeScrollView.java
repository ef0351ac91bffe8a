package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.solmevia.imdsk.intf.Pullable;

/**
 * Scroll view of the people home page, the content of its PullToRefreshLayout: it can be pulled
 * down at its top when refresh is on, up at its bottom when load-more is on, and reports scrolls
 * with the total scroll range.
 */
public class PeopleHomeScrollView extends ScrollView implements Pullable {

    private boolean isCanRefresh = true;
    private boolean isCanLoadMore = true;
    private OnScrollChangedListener mOnScrollChangedListener;

    public PeopleHomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        isCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    public void setOnScrollListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    private int getScrollRange() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt, getScrollRange());
        }
    }

    @Override
    public boolean canPullDown() {
        return isCanRefresh && getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        return isCanLoadMore && getScrollY() >= getScrollRange();
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY, int range);
    }
}
