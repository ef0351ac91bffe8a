/*
 * Grid adapter of an album's visitor avatars. One item delegate draws every cell. A click on a
 * cell passes that visitor's user id to the listener set through setAlbumInfoTrackClickListener.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;

import java.util.List;

/**
 * 相册访客头像(9列): 点击头像回调用户id; 显示更多时第45格是总数, 不可点击
 */
public class AlbumInfoTrackAdapter extends MultiItemTypeAdapter<AlbumInfoResponse.DataBean.TrackBean> {

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnAlbumTrackClickListener mOnAlbumTrackClickListener;

    public AlbumInfoTrackAdapter(Context context, final boolean isShowMore, int dataNumber, int paddingWidth,
                                 List<AlbumInfoResponse.DataBean.TrackBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemAlbumInfoTrack(paddingWidth, dataNumber, isShowMore));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 44 is the 45th cell, which shows the total when isShowMore is true, so
                // it has no visitor to report. A negative position is skipped because it indexes
                // no data.
                if (mOnAlbumTrackClickListener != null && position >= 0 && !(isShowMore && position == 44)) {
                    mOnAlbumTrackClickListener.onTrackClick(mDatas.get(position).getUserid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    public void setAlbumInfoTrackClickListener(OnAlbumTrackClickListener listener) {
        mOnAlbumTrackClickListener = listener;
    }

    public interface OnAlbumTrackClickListener {
        void onTrackClick(int userId);
    }
}
