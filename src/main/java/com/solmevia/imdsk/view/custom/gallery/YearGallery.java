/*
 * Shows a SpinnerAdapter through an internal horizontal RecyclerView. ItemAdapter wraps each
 * getView result in a frame one fifth of the gallery wide, and side padding lets the first and
 * last items reach the centre. Every scroll restyles the visible children, and when scrolling
 * stops the child nearest the centre becomes the selection. A selection requested before the first
 * layout waits in mPendingSelection and is replayed from onLayout. Data changes flow through
 * mObserver into the RecyclerView and raise a flag that getDataChanged reads and clears.
 */
package com.solmevia.imdsk.view.custom.gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;

/**
 * Horizontal year strip: five items across, the centred one is the selection (scaled up by
 * setSelectedScale); the others fade with distance (alpha on the adapter's
 * IWGalleryAdapter.getChangeAlphaViewId view). Settling on an item reports it as selected, a tap
 * scrolls to it and reports a click.
 */
public class YearGallery extends EcoGalleryAdapterView<SpinnerAdapter> {

    /**
     * Number of item widths across the gallery; itemWidth divides the width by it.
     */
    private static final int SHOW_COUNT = 5;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private SpinnerAdapter mAdapter;
    private float mSelectedScale = 1f;
    /**
     * -1 means nothing selected yet. selectCenter stays silent when the centred position equals
     * this value.
     */
    private int mSelectedPosition = -1;
    /**
     * Position to apply once a layout has given the view a width, or -1 for none.
     */
    private int mPendingSelection = -1;
    private boolean isDataChanged;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Recorded for getDataChanged, which reports the change once and then resets the flag.
            isDataChanged = true;
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    };

    public YearGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setItemAnimator(null);
        // The snap helper ends a fling with an item centred. Together with the padding set in
        // onLayout, this makes selectCenter land on a whole item.
        new LinearSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(new ItemAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateItems();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) selectCenter();
            }
        });
        addView(mRecyclerView);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Detaches the observer from the old adapter so that adapter's changes no longer reach
        // this gallery.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setSelectedScale(float scale) {
        mSelectedScale = scale;
        updateItems();
    }

    /** 数据是否在上次调用后变化过 */
    public boolean getDataChanged() {
        boolean changed = isDataChanged;
        isDataChanged = false;
        return changed;
    }

    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
        // Without a width, item size and padding are unknown, so the position is parked for
        // onLayout.
        if (getWidth() == 0) {
            mPendingSelection = position;
            return;
        }
        // With left padding (width - itemWidth) / 2 and offset 0, the item is centred. Example:
        // width 500 gives itemWidth 100 and padding 200, so the item spans 200..300 around the
        // centre at 250.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        // Scale and alpha are refreshed on the next frame, after the scroll has laid the children
        // out.
        post(new Runnable() {
            @Override
            public void run() {
                updateItems();
            }
        });
    }

    private int itemWidth() {
        // max(1, ...) keeps item widths and the distance divisor in updateItems positive while the
        // gallery width is still 0.
        return Math.max(1, getWidth() / SHOW_COUNT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mRecyclerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        // Uses an exact height spec as given; otherwise it takes whatever height the RecyclerView
        // measured.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : mRecyclerView.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: width 500 gives itemWidth 100 and 200 px of padding on each side, which leaves
        // exactly the middle slot for the centred item.
        int side = (r - l - itemWidth()) / 2;
        if (mRecyclerView.getPaddingLeft() != side) mRecyclerView.setPadding(side, 0, side, 0);
        mRecyclerView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, r - l, b - t);
        if (mPendingSelection >= 0) {
            final int position = mPendingSelection;
            mPendingSelection = -1;
            // Posted rather than called here, so the scroll runs outside this layout pass;
            // setSelection then sees a non-zero width.
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(position);
                }
            });
        }
    }

    /** 按到中心的距离缩放和淡化每一项 */
    private void updateItems() {
        float center = getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            // The distance is measured in units of two item widths and capped at 1. Example: with
            // itemWidth 100, a child whose centre is 100 px from the middle gets 0.5.
            float distance = Math.min(1f, Math.abs(child.getLeft() + child.getWidth() / 2f - center) / (itemWidth() * 2f));
            // Scale is full at the centre and falls to 1 at one item width away. Example: with
            // selected scale 1.4, distance 0.25 gives 1 + 0.4 * 0.5 = 1.2, and distance 0.5 gives
            // 1.
            float scale = 1 + (mSelectedScale - 1) * (1 - Math.min(1f, distance * 2));
            child.setScaleX(scale);
            child.setScaleY(scale);
            View alphaView = child;
            // When the adapter names a child view and it is found, only that view fades and the
            // rest of the item stays opaque.
            if (mAdapter instanceof IWGalleryAdapter) {
                View found = child.findViewById(((IWGalleryAdapter) mAdapter).getChangeAlphaViewId());
                if (found != null) alphaView = found;
            }
            // Alpha runs from 1 at the centre down to 0.3 at two item widths or more; distance 0.5
            // gives 0.65.
            alphaView.setAlpha(1 - distance * 0.7f);
        }
    }

    private void selectCenter() {
        float center = getWidth() / 2f;
        View best = null;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            // Only a strictly smaller distance replaces best, so a tie keeps the earlier child.
            if (best == null || Math.abs(child.getLeft() + child.getWidth() / 2f - center)
                    < Math.abs(best.getLeft() + best.getWidth() / 2f - center)) best = child;
        }
        if (best == null) return;
        int position = mRecyclerView.getChildAdapterPosition(best);
        // Skips children with no adapter position, and also a settle on the item that is already
        // selected.
        if (position == RecyclerView.NO_POSITION || position == mSelectedPosition) return;
        mSelectedPosition = position;
        // The listener gets the adapter's own view, which is the frame's single child, not the
        // wrapping frame.
        View item = ((ViewGroup) best).getChildAt(0);
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, item, position, mAdapter.getItemId(position));
        }
    }

    /** 把 SpinnerAdapter 的 getView 放进 RecyclerView 的每一项 */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // Each frame is one item wide and as tall as the list. The width is set again on bind
            // in case the gallery width has changed.
            frame.setLayoutParams(new RecyclerView.LayoutParams(itemWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.getLayoutParams().width = itemWidth();
            View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
            // The current child is passed as convertView so the SpinnerAdapter can reuse it; a
            // different returned view replaces it.
            View item = mAdapter.getView(position, old, frame);
            if (item != old) {
                frame.removeAllViews();
                frame.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because the holder may have been rebound
                    // since this listener was set.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Scrolls by the gap between the item's centre and the gallery's centre. The
                    // click is reported at once, and selectCenter reports the selection when
                    // scrolling stops on a new item.
                    mRecyclerView.smoothScrollBy(v.getLeft() + v.getWidth() / 2 - getWidth() / 2, 0);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(YearGallery.this, ((ViewGroup) v).getChildAt(0), position, mAdapter.getItemId(position));
                    }
                }
            });
            // updateItems reads child positions, so a newly bound item is styled only after it has
            // been laid out.
            frame.post(new Runnable() {
                @Override
                public void run() {
                    updateItems();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }
    }
}
