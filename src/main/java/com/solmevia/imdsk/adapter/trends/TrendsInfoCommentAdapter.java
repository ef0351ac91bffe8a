/*
 * Comment list adapter with one comment delegate. Taps and long presses are passed to the given
 * listener together with the comment bean and the raw adapter position; a null listener means taps
 * do nothing and long presses are not consumed.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.List;

public class TrendsInfoCommentAdapter extends MultiItemTypeAdapter<TrendsInfoResponse.DataBean.CommentBean> {
    private static final String TAG = "TrendsInfoCommentAdapte";
    public TrendsInfoCommentAdapter(Context context,
                                    List<TrendsInfoResponse.DataBean.CommentBean> datas,
                                    final OnTrendsCommentClickListener listener) {
        super(context, datas);
        addItemViewDelegate(new ItemTrendsInfoComment(context));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listener!=null){
                    // Subtracts 4 from the adapter position to index mDatas, so it expects four
                    // rows before the comments: position 4 maps to the first comment. A position
                    // below 4 would make mDatas.get throw IndexOutOfBoundsException. The listener
                    // still receives the unadjusted position.
                    listener.onTrendsCommentItemClick(mDatas.get(position - 4), position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listener!=null){
                    // The listener's return value decides whether the long press is consumed; with
                    // no listener, false leaves it unhandled.
                    return listener.onTrendsCommentItemLongClick(mDatas.get(position - 4), position);
                }
               return false;
            }
        });
    }

    /**
     * Callbacks for taps and long presses on a comment; the boolean from the long-press method is
     * returned to the click handler.
     */
    public interface OnTrendsCommentClickListener {
        void onTrendsCommentItemClick(TrendsInfoResponse.DataBean.CommentBean commentBean, int position);

        boolean onTrendsCommentItemLongClick(TrendsInfoResponse.DataBean.CommentBean commentBean, int position);
    }
}
