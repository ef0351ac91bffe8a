package com.solmevia.imdsk.view.custom.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.solmevia.imdsk.intf.Pullable;

/**
 * RecyclerView content of a PullToRefreshLayout: pulls down at its top, and up at its end unless
 * load-more is switched off (the lists that page through a LoadMoreWrapper do that).
 */
public class RefreshRecycleView extends RecyclerView implements Pullable {

    private boolean isCanLoadMore = true;

    public RefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return isCanLoadMore && !canScrollVertically(1);
    }
}
