/*
 * Binds one trends post to the item_trends_list row layout. convert fills the author header, then
 * shows at most one media area (picture grid, video view or system panel), chosen from is_video,
 * is_system and the album. It then fills the location, the view and comment counts and the like
 * control. Clicks go to the OnTrendsItemClickListener given at construction, except taps on the
 * video view and on a video post's system image, which hand the post's request to a RequestEngine
 * built here.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.net.uncle_response.trends.GetTrendsListResponse;
import com.solmevia.imdsk.view.custom.MyPictureTagView;
import com.solmevia.imdsk.view.custom.PeopleInfoTopView;
import com.solmevia.imdsk.view.custom.ZanView;
import com.solmevia.imdsk.view.custom.trends.TestTrendsPictureView;
import com.solmevia.imdsk.view.custom.trends.TrendsSystemView;
import com.solmevia.imdsk.view.custom.trends.TrendsVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemTrendsList implements ItemViewDelegate<GetTrendsListResponse.ListBean> {

    private Context mContext;
    /**
     * Pixel inset passed to the system panel: twice the margins_base_32 dimension, truncated to
     * int, so a dimension of 15.5px gives 31.
     */
    private int mPadding;
    private static final String TAG = "ItemTrendsList";
    private OnTrendsItemClickListener mOnTrendsItemClickListener;
    /**
     * Created once per delegate and shared by every row it binds; it only ever receives the
     * request object carried by a video post.
     */
    private RequestEngine mRequestEngine;

    public ItemTrendsList(Context context, OnTrendsItemClickListener onTrendsItemClickListener) {
        mContext = context;
        mOnTrendsItemClickListener = onTrendsItemClickListener;
        mPadding = (int) (mContext.getResources().getDimension(R.dimen.margins_base_32) * 2);
        mRequestEngine = new RequestEngine(mContext);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_list;
    }

    @Override
    public boolean isForViewType(GetTrendsListResponse.ListBean item, int position) {
        // Always true, so this delegate claims every item and a list using it needs no other
        // delegate for posts.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final GetTrendsListResponse.ListBean listBean, final int position) {
        final PeopleInfoTopView view_top = (PeopleInfoTopView) holder.getView(R.id.view_item_trends_list_trends_top);
        final TestTrendsPictureView view_picture = (TestTrendsPictureView) holder.getView(R.id.view_item_trends_list_picture);
        final TrendsVideoView view_video = (TrendsVideoView) holder.getView(R.id.view_item_trends_list_video);
        final TrendsSystemView view_system = (TrendsSystemView) holder.getView(R.id.view_item_trends_list_system);
        final TextView tv_location = (TextView) holder.getView(R.id.tv_item_trends_list_location);
        LinearLayout ll_skim = (LinearLayout) holder.getView(R.id.ll_item_trends_list_skim);
        TextView tv_skim = (TextView) holder.getView(R.id.tv_item_trends_list_skim);
        LinearLayout ll_comment = (LinearLayout) holder.getView(R.id.ll_item_trends_list_comment);
        TextView tv_comment = (TextView) holder.getView(R.id.tv_item_trends_list_comment);
        final ZanView view_zan = (ZanView) holder.getView(R.id.view_item_trends_list_zan);
        PeopleInfoTopBean trendsTopBean = new PeopleInfoTopBean(listBean.getUserid() + "", listBean.getHead_pic(), listBean.getAge(),
                listBean.getNickname(), listBean.getDistance(), listBean.getSex(),
                listBean.getContent(), listBean.getTime());
        // TextUtils.isEmpty treats null and "" alike, so either href value passes false to the
        // header.
        if (TextUtils.isEmpty(listBean.getHref())) {
            view_top.showTrendsTopInfoWithTest(trendsTopBean, false);
        } else {
            view_top.showTrendsTopInfoWithTest(trendsTopBean, true);
        }
        // Media selection: no video flag and an empty album hides all three areas; is_video 0
        // shows the system panel when is_system is 1, else the picture grid; is_video 1 shows the
        // system panel with cover and link when is_system is 1, else the video view.
        if (listBean.getIs_video() == 0 && listBean.getAlbum().size() == 0) {
            view_picture.setVisibility(View.GONE);
            view_video.setVisibility(View.GONE);
            view_system.setVisibility(View.GONE);
        } else if (listBean.getIs_video() == 0) {
            if (listBean.getIs_system() == 1) {
                view_picture.setVisibility(View.GONE);
                view_video.setVisibility(View.GONE);
                view_system.setVisibility(View.VISIBLE);
                // A picture system post shows the first album entry's thumbnail and passes an
                // empty link, whereas the video case below passes the entry's link.
                view_system.showInfo(mPadding, listBean.getAlbum().get(0).getLink_thumb(), "");
                view_system.getIv_image().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The single tapped image is wrapped in a one-element list so the callback
                        // gets the same argument shape as for a grid.
                        mOnTrendsItemClickListener.onTrendsPictureBaseClick((ImageView) v, Collections.singletonList(((ImageView) v)), listBean.getAlbum(), position);
                    }
                });
                view_system.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnTrendsItemClickListener != null) {
                            mOnTrendsItemClickListener.onTrendsItemClick(position);
                        }
                    }
                });
            } else {
                view_picture.setVisibility(View.VISIBLE);
                view_video.setVisibility(View.GONE);
                view_system.setVisibility(View.GONE);
                // The grid is filled only for a non-empty album; the single-picture listeners
                // below are set either way.
                if (listBean.getAlbum().size()>0) {
                    view_picture.setImageListForAlbum(listBean.getAlbum(), (int) (mContext.getResources().getDimension(R.dimen.margins_base_16) * 4), new TrendsPictureAdapter.OnTrendsPictureBaseClickListener() {
                        @Override
                        public void onTrendsPictureBaseClick(View view, int position) {
                            if (mOnTrendsItemClickListener != null) {
                                List<ImageView> imageList = new ArrayList<ImageView>();
                                // Collects the image view of grid children 0 to album size minus
                                // one, so imageList index i matches album entry i; an album of 3
                                // gives 3 views.
                                for (int i = 0; i < listBean.getAlbum().size(); i++) {
                                    imageList.add((ImageView) view_picture.getRv_picture().getChildAt(i).findViewById(R.id.iv_item_trends_picture));
                                }
                                mOnTrendsItemClickListener.onTrendsPictureBaseClick((ImageView) view_picture.getRv_picture().getChildAt(position).findViewById(R.id.iv_item_trends_picture), imageList, listBean.getAlbum(), position);
                            }
                        }
                    });
                }

                // The view returned by getView_one gets its own tag and image listeners, which
                // pass the row position rather than a picture index.
                view_picture.getView_one().setOnPictureTagClickListener(new MyPictureTagView.OnPictureTagClickListener() {
                    @Override
                    public void onPictureTagClick(ImageView v) {
                        mOnTrendsItemClickListener.onTrendsPictureBaseClick(v, Collections.singletonList((v)), listBean.getAlbum(), position);
                    }
                });
                view_picture.getView_one().getIv_img().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnTrendsItemClickListener.onTrendsPictureBaseClick((ImageView) v, Collections.singletonList(((ImageView) v)), listBean.getAlbum(), position);
                    }
                });
            }
        } else if (listBean.getIs_video() == 1) {
            if (listBean.getIs_system() == 1) {
                view_picture.setVisibility(View.GONE);
                view_video.setVisibility(View.GONE);
                view_system.setVisibility(View.VISIBLE);
                view_system.showInfo(mPadding, listBean.getAlbum().get(0).getCover(), listBean.getAlbum().get(0).getLink());
                view_system.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnTrendsItemClickListener != null) {
                            mOnTrendsItemClickListener.onTrendsItemClick(position);
                        }
                    }
                });
                view_system.getIv_image().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a video post the system image starts the post's request instead of
                        // notifying the item listener.
                        mRequestEngine.executeRequest(listBean.getRequest());
                    }
                });
            } else {
                view_picture.setVisibility(View.GONE);
                view_video.setVisibility(View.VISIBLE);
                view_system.setVisibility(View.GONE);
                // The cover inset is four times margins_base_16, the same value the picture grid
                // receives.
                view_video.showVideoCover((int) (mContext.getResources().getDimension(R.dimen.margins_base_16) * 4), listBean.getAlbum().get(0).getCover());
                view_video.setVideoPath(listBean.getAlbum().get(0).getLink());
                view_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRequestEngine.executeRequest(listBean.getRequest());
                    }
                });
            }
        }
        if (TextUtils.isEmpty(listBean.getAddress())) {
            // Clearing both the icon and the text keeps a recycled row from showing the previous
            // post's pin and address.
            tv_location.setCompoundDrawables(null, null, null, null);
            tv_location.setText("");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dingwei_find);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The gap between the icon and the address is the margins_base_4 dimension in pixels,
            // truncated.
            tv_location.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
            tv_location.setCompoundDrawables(drawable, null, null, null);
            tv_location.setText(listBean.getAddress());
        }
        // track_num is a String parsed here and must hold a decimal integer, since parseInt throws
        // NumberFormatException otherwise; a count of zero shows empty text instead of 0.
        if (Integer.parseInt(listBean.getTrack_num()) == 0) {
            tv_skim.setText("");
        } else {
            tv_skim.setText(listBean.getTrack_num() + "");
        }
        // comment_num is already numeric; zero likewise shows as empty text.
        if (listBean.getComment_num() == 0) {
            tv_comment.setText("");
        } else {
            tv_comment.setText(listBean.getComment_num() + "");
        }
        view_zan.showZan(listBean.is_zan(), listBean.getZan_num());
        // The view-count area, comment area and header all report only the row position through
        // onTrendsItemClick, as the system panel does.
        ll_skim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsItemClickListener != null) {
                    mOnTrendsItemClickListener.onTrendsItemClick(position);
                }
            }
        });
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsItemClickListener != null) {
                    mOnTrendsItemClickListener.onTrendsItemClick(position);
                }
            }
        });
        view_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ZanView invokes the callback, the bean is marked liked and its count raised
                // by one, for example 7 to 8, so a later rebind of this row shows the new values
                // through showZan.
                view_zan.startAnim("1", listBean.getObj_id(), listBean.getUserid(), new ZanView.IOnZanViewClickCallback() {
                    @Override
                    public void onZanClickCallback(String msg) {
                        listBean.setIs_zan(true);
                        listBean.setZan_num(listBean.getZan_num() + 1);
                    }
                });
            }
        });
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsItemClickListener != null) {
                    mOnTrendsItemClickListener.onTrendsItemClick(position);
                }
            }
        });
    }

    /**
     * onTrendsItemClick gets the row position; onTrendsPictureBaseClick gets the tapped image, the
     * image views of its set (one element for a single picture), the post's album, and either the
     * picture index (grid) or the row position (other paths).
     */
    public interface OnTrendsItemClickListener {
        public void onTrendsItemClick(int position);

        public void onTrendsPictureBaseClick(ImageView view, List<ImageView> imgChildViewList, List<AlbumBean> albumList, int position);
    }
}
