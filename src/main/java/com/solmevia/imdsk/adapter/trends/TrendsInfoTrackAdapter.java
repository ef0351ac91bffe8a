/*
 * Grid adapter of a post's visitor avatars. One item delegate draws every cell. A click on a cell
 * passes that visitor's user id to the listener set through setTrendsInfoTrackClickListener.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.List;

/**
 * 动态访客头像(9列): 点击头像回调用户id; 显示更多时第45格是总数, 不可点击
 */
public class TrendsInfoTrackAdapter extends MultiItemTypeAdapter<TrendsInfoResponse.DataBean.TrackBean> {

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnTrendsTrackClickListener mOnTrendsTrackClickListener;

    public TrendsInfoTrackAdapter(Context context, final boolean isShowMore, int dataNumber, int paddingWidth,
                                  List<TrendsInfoResponse.DataBean.TrackBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemTrendsInfoTrack(paddingWidth, dataNumber, isShowMore));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 44 is the 45th cell, which shows the total when isShowMore is true, so
                // it has no visitor to report. A negative position is skipped because it indexes
                // no data.
                if (mOnTrendsTrackClickListener != null && position >= 0 && !(isShowMore && position == 44)) {
                    mOnTrendsTrackClickListener.onTrackClick(mDatas.get(position).getUserid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    public void setTrendsInfoTrackClickListener(OnTrendsTrackClickListener listener) {
        mOnTrendsTrackClickListener = listener;
    }

    public interface OnTrendsTrackClickListener {
        void onTrackClick(int userId);
    }
}
