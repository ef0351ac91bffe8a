/*
 * Shows a history of tags as a three-column grid with a clear control, and forwards taps to one
 * registered listener. The constructor inflates the layout and wires the clear text. showLabelHead
 * then builds a fresh adapter over the response's history list and hooks item clicks to it. Both
 * click paths check the listener for null at tap time, so it may be set before or after
 * showLabelHead.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.trends.HistoryTagAdapter;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;

public class TrendsTagHeadView extends LinearLayout {

    private static final String TAG = "TrendsLabelHeadView";

    private RecyclerView rv_label;
    private TextView tv_clear;

    private HistoryTagAdapter mAdapter;

    private Context mContext;

    private OnHistoryLabelItemOnClickListener mOnHistoryLabelItemOnClickListener;

    /**
     * Replaces any earlier listener; passing null silences both the clear and the item callbacks.
     */
    public void setOnHistoryLabelItemOnClickListener(OnHistoryLabelItemOnClickListener onHistoryLabelItemOnClickListener) {
        mOnHistoryLabelItemOnClickListener = onHistoryLabelItemOnClickListener;
    }

    public TrendsTagHeadView(Context context) {
        this(context, null);
    }

    public TrendsTagHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsTagHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        View view = inflate(mContext, R.layout.view_trends_label_head, this);
        rv_label = (RecyclerView) view.findViewById(R.id.rv_trends_label_head);
        tv_clear = (TextView) view.findViewById(R.id.tv_trends_label_clear);

        // The tap only calls the listener and does not empty the grid itself; emptying happens
        // when clearHistoryLabel is called.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHistoryLabelItemOnClickListener != null) {
                    mOnHistoryLabelItemOnClickListener.onHistoryLabelClearClick();
                }
            }
        });
    }

    /**
     * Each call sets a new layout manager and a new adapter, so the grid shows only the given
     * dataBean rather than merging it with an earlier one.
     */
    public void showLabelHead(TagRecommendResponse.DataBean dataBean) {
        rv_label.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_label.setHasFixedSize(true);

        mAdapter = new HistoryTagAdapter(mContext, dataBean.getHistory());
        rv_label.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mOnHistoryLabelItemOnClickListener != null) {
                    // The item is looked up by position in dataBean.getHistory(), the same call
                    // that supplied the adapter's data.
                    mOnHistoryLabelItemOnClickListener.onHistoryLabelItemClick(dataBean.getHistory().get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * showLabelHead must have run first, because mAdapter is only assigned there.
     */
    public void clearHistoryLabel() {
        mAdapter.clearData();
    }

    public interface OnHistoryLabelItemOnClickListener {
        void onHistoryLabelItemClick(TagRecommendResponse.DataBean.HistoryBean item);

        void onHistoryLabelClearClick();
    }
}
