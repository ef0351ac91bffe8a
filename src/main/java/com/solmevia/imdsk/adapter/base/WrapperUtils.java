/*
 * Helpers the wrapper adapters share to give their added rows a whole row and to pass data changes
 * up. On attach, a grid's span lookup is replaced by one that gives FullSpan positions every span
 * and defers all others to the previous lookup. Staggered rows are instead marked full span
 * through their layout params, one holder at a time.
 */
package com.solmevia.imdsk.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Shared by the wrappers: lets extra rows span the whole width of grid and staggered layouts, and
 * forwards a full refresh of the inner adapter to the wrapper.
 */
class WrapperUtils {

    /**
     * Answers whether a position of the outer adapter should take the whole row.
     */
    interface FullSpan {
        boolean isFullSpan(int position);
    }

    static void onAttachedToRecyclerView(RecyclerView.Adapter inner, RecyclerView recyclerView, final FullSpan fullSpan) {
        // Forwarded first, so the inner adapter also sees the attach.
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The old lookup is kept so ordinary inner rows keep their own sizes. For example, in
            // a 3-span grid a full-span position returns 3 and every other position returns what
            // the old lookup gives.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return fullSpan.isFullSpan(position) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered grids use these params; with any other layout nothing changes.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** 内部adapter整体刷新时, 外层一起刷新 */
    static void forwardChanges(RecyclerView.Adapter inner, final RecyclerView.Adapter outer) {
        // Only onChanged is overridden, so range notifications from the inner adapter are not
        // passed to the outer one.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                outer.notifyDataSetChanged();
            }
        });
    }
}
