/*
 * Shows the footprint list of a post or of an album as a grid with 9 columns. Both show methods
 * stretch the base container to screen width and copy at most the first 45 tracks into a new list.
 * They give an adapter a flag saying whether more tracks exist, plus the full count, then set that
 * adapter and a fresh GridLayoutManager on the same RecyclerView. Each call replaces whatever
 * adapter was shown before.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.home.AlbumInfoTrackAdapter;
import com.solmevia.imdsk.adapter.trends.TrendsInfoTrackAdapter;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

/**
 * Description:   动态详情中脚印显示
 */
public class TrendsInfoTrackView extends LinearLayout {
    private static final String TAG = TrendsInfoTrackView.class.getSimpleName();
    private Context mContext;
    private LinearLayout ll_base;
    private RecyclerView rv_track;

    private TrendsInfoTrackAdapter mTrackAdapter;
    private AlbumInfoTrackAdapter mAlbumTrackAdapter;

    public TrendsInfoTrackView(Context context) {
        this(context, null);
    }

    public TrendsInfoTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsInfoTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_trends_info_track, this);
        ll_base = view.findViewById(R.id.ll_view_trends_info_track_base);
        rv_track = view.findViewById(R.id.rv_view_trends_info_track);
    }

    /**
     * 显示动态脚印
     *
     * @param dataBean 动态详情数据
     */
    public void showTrendsInfoTrack(TrendsInfoResponse.DataBean dataBean, TrendsInfoTrackAdapter.OnTrendsTrackClickListener listener) {
        /*宽度*/
        LayoutParams params = (LayoutParams) ll_base.getLayoutParams();
        // Changes the base container's existing params object in place so that it spans the screen
        // width.
        params.width = DisplayUtil.getScreenWidth(mContext);
        boolean is_show = false;
        List<TrendsInfoResponse.DataBean.TrackBean> trackBeanList = new ArrayList<>();
        // 45 is five full rows of 9 columns. With 60 tracks, the first 45 are copied, is_show is
        // true and 60 is passed as the total. With 45 or fewer, all of them are copied and is_show
        // is false.
        if (dataBean.getTrack().size() <= 45) {
            is_show = false;
            for (int i = 0; i < dataBean.getTrack().size(); i++) {
                trackBeanList.add(dataBean.getTrack().get(i));
            }
        } else {
            is_show = true;
            for (int i = 0; i < 45; i++) {
                trackBeanList.add(dataBean.getTrack().get(i));
            }
        }
        // The adapter gets the overflow flag, the untrimmed count, the side spacing (twice
        // margins_base_32 in pixels) and the trimmed list.
        mTrackAdapter = new TrendsInfoTrackAdapter(mContext,
                is_show, dataBean.getTrack().size(),
                (int) (mContext.getResources().getDimension(R.dimen.margins_base_32) * 2), trackBeanList);
        mTrackAdapter.setTrendsInfoTrackClickListener(listener);
        // Nine columns across, matching the 45-item cap of five rows.
        rv_track.setLayoutManager(new GridLayoutManager(mContext, 9));
        rv_track.setHasFixedSize(true);
        rv_track.setAdapter(mTrackAdapter);
    }

    public void showAlbumInfoTrack(AlbumInfoResponse.DataBean dataBean, AlbumInfoTrackAdapter.OnAlbumTrackClickListener listener) {
        /*宽度*/
        LayoutParams params = (LayoutParams) ll_base.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(mContext);
        List<AlbumInfoResponse.DataBean.TrackBean> trackBeanList = new ArrayList<>();
        // A null track list returns after the width has already changed, leaving the previous
        // adapter in place.
        if (dataBean.getTrack() == null) {
            return;
        }
        boolean is_show = false;
        // Same 45-item cap and overflow flag as the post version, here for the album's tracks.
        if (dataBean.getTrack().size() <= 45) {
            is_show = false;
            for (int i = 0; i < dataBean.getTrack().size(); i++) {
                trackBeanList.add(dataBean.getTrack().get(i));
            }
        } else {
            is_show = true;
            for (int i = 0; i < 45; i++) {
                trackBeanList.add(dataBean.getTrack().get(i));
            }
        }
        mAlbumTrackAdapter = new AlbumInfoTrackAdapter(mContext,
                is_show, dataBean.getTrack().size(),
                (int) (mContext.getResources().getDimension(R.dimen.margins_base_32) * 2), trackBeanList);
        mAlbumTrackAdapter.setAlbumInfoTrackClickListener(listener);
        rv_track.setLayoutManager(new GridLayoutManager(mContext, 9));
        rv_track.setHasFixedSize(true);
        rv_track.setAdapter(mAlbumTrackAdapter);
    }
}
