/*
 * Binds one user card in a two-column staggered grid on the home tab. Each card is half the screen
 * wide, and video cards take their height from mHeightList. Vertical margins depend on where the
 * card sits relative to a full-width recommendation row at data index mRecIndex. Picture cards
 * open the user's page on tap, while video cards send the item's request through RequestEngine
 * when the cover is tapped. Adapter positions are turned into data indexes by subtracting
 * mAddViewNumber, both for height lookups and for the recommendation check. mType picks whether
 * the badge shows distance or online time.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.home.HomeResponse;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.ScaleImageView;

import java.util.List;

import pers.genda.util.DisplayUtil;

public class ItemTabHome implements ItemViewDelegate<HomeResponse.DataBean.UserListBean> {

    private static final String TAG = ItemTabHome.class.getSimpleName();

    private Context mContext;

    /**
     * Half the screen width, fixed at construction. Every cell is this wide, and the card inside
     * it is mMargin narrower.
     */
    private final int mWidth;

    /**
     * Used both to narrow the card and as the vertical gap between cards.
     */
    private int mMargin;

    //1为附近的列表，2为最新的列表
    private int mType = ConstantPools.HOME_SHOW_TYPE_DISTANCE;

    //在列表中的位置
    private int mRecIndex;

    //R推荐标记
    private String mRecTip;

    //头像的宽高
    private int mPortraitWidth;

    /**
     * The number of rows ahead of this data. It is subtracted from the adapter position before
     * indexing mHeightList and before comparing with mRecIndex. For example, with 1 such row,
     * position 3 is data index 2.
     */
    private int mAddViewNumber;

    //动态设置的imageView高度
    private List<Integer> mHeightList;

    /**
     * Used only by the video cover's click listener.
     */
    private RequestEngine mRequestEngine;


    public ItemTabHome(Context context, int type, List<Integer> heightList) {
        mContext = context;
        mType = type;
        // The list is kept by reference, and addHeightList and refreshHeightList change it in
        // place, so the caller's list changes too.
        mHeightList = heightList;
        // Integer division, so a width of 1081 px gives 540.
        mWidth = DisplayUtil.getScreenWidth(mContext) / 2;
        mMargin = (int) mContext.getResources().getDimension(R.dimen.margins_base_16);
        mRequestEngine = new RequestEngine(mContext);
        // Used as both the width and the height when loading the round portrait.
        mPortraitWidth = (int) mContext.getResources().getDimension(R.dimen.margins_base_80);
    }

    /**
     * Must match the rows ahead of this data before binding, or heights and the recommendation row
     * shift to the wrong items.
     */
    public void setAddViewNumber(int addViewNumber) {
        mAddViewNumber = addViewNumber;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * A negative value means there is no recommendation row, and the first margin branch below is
     * used.
     */
    public void setRecIndex(int recIndex) {
        mRecIndex = recIndex;
    }

    public void setRecTip(String recTip) {
        mRecTip = recTip;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_tab;
    }

    @Override
    public boolean isForViewType(HomeResponse.DataBean.UserListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final HomeResponse.DataBean.UserListBean userListBean, int position) {

        final FrameLayout rl_video = (FrameLayout) holder.getView(R.id.rl_item_home_video);
        CardView cv_show = (CardView) holder.getView(R.id.cv_item_home_show);
        RelativeLayout rl_picture = (RelativeLayout) holder.getView(R.id.rl_item_home_picture);
        RelativeLayout rl_line = (RelativeLayout) holder.getView(R.id.rl_tem_home_line);
        TextView tv_tip = (TextView) holder.getView(R.id.tv_item_home_rec_tip);
        View view_base = holder.getConvertView();
        // A recycled view may still carry a picture card's listener. Clearing it first leaves
        // video, placeholder and recommendation rows with no click on the root.
        view_base.setOnClickListener(null);

        ViewGroup.LayoutParams layoutParams1 = view_base.getLayoutParams();
        layoutParams1.width = mWidth;
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view_base.setLayoutParams(layoutParams1);

        //设置高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_show.getLayoutParams();
        params.width = mWidth - mMargin;

        //判断是否为视频播放的
        if (userListBean.isHas_video()) {
            // mHeightList is indexed by data index, not by a count of videos, so it needs an entry
            // at every index that holds a video. For example, position 5 with mAddViewNumber 1
            // reads get(4).
            params.height = mHeightList.get(position - mAddViewNumber);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        //设置边距
        if (mRecIndex < 0) {
            // With no recommendation row, the first two cards, one per column, get both top and
            // bottom margin, and every later card gets bottom only.
            if (position == mAddViewNumber || position == mAddViewNumber + 1) {
                params.setMargins(0, mMargin, 0, mMargin);
            } else {
                params.setMargins(0, 0, 0, mMargin);
            }
        } else {
            if (position - mAddViewNumber == 0 || position - mAddViewNumber == 1) {
                // For the first two cards: mRecIndex 0 gives bottom only, mRecIndex 1 or 2 gives
                // top only, and mRecIndex 3 or more gives top and bottom.
                if (mRecIndex == 0) {
                    params.setMargins(0, 0, 0, mMargin);
                } else {
                    if (mRecIndex > 2) {
                        params.setMargins(0, mMargin, 0, mMargin);
                    } else {
                        params.setMargins(0, mMargin, 0, 0);
                    }
                }
            } else {
                // This branch covers the two cards just before the recommendation row. For an even
                // mRecIndex both get zero margins. For an odd one, only the card at mRecIndex-1
                // gets zero. For example, mRecIndex 5 gives index 4 zero margins and index 3 a
                // bottom margin of mMargin.
                if (((mRecIndex - 1 == position - mAddViewNumber) || (mRecIndex - 2 == position - mAddViewNumber))) {
                    if (mRecIndex % 2 == 0) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        if (mRecIndex - 1 == position - mAddViewNumber) {
                            params.setMargins(0, 0, 0, 0);
                        } else {
                            params.setMargins(0, 0, 0, mMargin);
                        }
                    }
                } else {
                    params.setMargins(0, 0, 0, mMargin);
                }
            }
        }

        cv_show.setLayoutParams(params);

        //为占位符的情况
        if (userListBean.getSex() == 999) {
            //什么都不要显示
        } else {

            if (!userListBean.isHas_video()) {
                //图片类型
                rl_video.setVisibility(View.GONE);
                rl_picture.setVisibility(View.VISIBLE);

                final ImageView iv_picture_portrait = (ImageView) holder.getView(R.id.iv_item_home_picture_portrait);
                final EmojiTextView tv_picture_name = (EmojiTextView) holder.getView(R.id.tv_item_home_picture_name);
                ImageView iv_real_auth = (ImageView) holder.getView(R.id.iv_item_home_picture_real_auth);
                ImageView iv_weixin = (ImageView) holder.getView(R.id.iv_item_home_picture_weixin);

                //设置真实认证
                if (userListBean.is_real_auth()) {
                    iv_real_auth.setVisibility(View.VISIBLE);
                } else {
                    iv_real_auth.setVisibility(View.GONE);
                }

                //设置微信
                if (userListBean.isHas_weixin()) {
                    iv_weixin.setVisibility(View.VISIBLE);
                } else {
                    iv_weixin.setVisibility(View.GONE);
                }

                //加载头像
                GlideImageLoader.loadCircleSize(mContext, userListBean.getHead_pic(), iv_picture_portrait, mPortraitWidth, mPortraitWidth);
                //设置账户名
                tv_picture_name.setText(userListBean.getNickname());

                // On a picture card, a tap anywhere on the cell opens that user's page.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入个人中心
                        UserInfoDetailUI.startPeopleHomeAty(mContext, userListBean.getUserid());
                    }
                });

            } else {

                //视频类型
                rl_video.setVisibility(View.VISIBLE);
                rl_picture.setVisibility(View.GONE);
                LinearLayout ll_video_bottom_base = (LinearLayout) holder.getView(R.id.ll_item_home_video_bottom_base);
                final ScaleImageView iv_video_cover = (ScaleImageView) holder.getView(R.id.iv_item_home_video_cover);
                EmojiTextView tv_video_name = (EmojiTextView) holder.getView(R.id.tv_item_home_video_name);
                ImageView iv_real_auth = (ImageView) holder.getView(R.id.iv_item_home_video_real_auth);
                ImageView iv_weixin = (ImageView) holder.getView(R.id.iv_item_home_video_weixin);

                //设置真实认证
                if (userListBean.is_real_auth()) {
                    iv_real_auth.setVisibility(View.VISIBLE);
                } else {
                    iv_real_auth.setVisibility(View.GONE);
                }

                //设置微信
                if (userListBean.isHas_weixin()) {
                    iv_weixin.setVisibility(View.VISIBLE);
                } else {
                    iv_weixin.setVisibility(View.GONE);
                }

                iv_video_cover.setVisibility(View.VISIBLE);
                //加载视频封面
                GlideImageLoader.loadGif(mContext, userListBean.getGif(), iv_video_cover, mWidth - mMargin, mHeightList.get(position - mAddViewNumber));
                tv_video_name.setText(userListBean.getNickname());

                // On video cards only the bottom bar opens the user's page, since the root had its
                // listener cleared above.
                ll_video_bottom_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入个人中心
                        UserInfoDetailUI.startPeopleHomeAty(mContext, userListBean.getUserid());
                    }
                });

                //视频封面点击，播放视频
                iv_video_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发送请求，获取视频内容信息
                        mRequestEngine.executeRequest(userListBean.getRequest());
                    }
                });

            }


            //这里设置相关的共同点
            RelativeLayout rl_time_base = (RelativeLayout) holder.getView(R.id.rl_item_home_time_base);
            TextView tv_time = (TextView) holder.getView(R.id.tv_item_home_time);
            RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) rl_time_base.getLayoutParams();


            //设置时间背景
            switch (userListBean.getSex()) {
                // Sex values other than SEX_BOY and SEX_GIRL set no background here.
                case ConstantPools.SEX_BOY:
                    rl_time_base.setBackgroundResource(R.drawable.bg_home_show_time_boy);
                    break;
                case ConstantPools.SEX_GIRL:
                    rl_time_base.setBackgroundResource(R.drawable.bg_home_show_time_girl);
                    break;
            }
            // The badge is drawn at 70% opacity over the card.
            rl_time_base.setAlpha(0.7f);
            //设置显示的时间
            switch (mType) {
                // The badge width follows the label. Distance always gets margins_base_56. Online
                // time gets margins_base_36 for a 2-character text, margins_base_44 for 3
                // characters, and margins_base_56 otherwise. Any other mType leaves the text and
                // width untouched. getOnline_time must not be null here, because length() is
                // called on it.
                case ConstantPools.HOME_SHOW_TYPE_DISTANCE:
                    tv_time.setText(userListBean.getDistance());
                    timeParams.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_56);
                    break;
                case ConstantPools.HOME_SHOW_TYPE_ACTIVE:
                    tv_time.setText(userListBean.getOnline_time());
                    if (userListBean.getOnline_time().length() == 2) {
                        timeParams.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_36);
                    } else if (userListBean.getOnline_time().length() == 3) {
                        timeParams.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_44);
                    } else {
                        timeParams.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_56);
                    }
                    break;
            }

            //设置时间状态字
            tv_time.setTextColor(Color.WHITE);

        }

        //R榜单的处理
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) view_base.getLayoutParams();
        // The item at data index mRecIndex spans both columns, hides its card and shows the
        // divider with mRecTip. Its content was still bound above but is hidden, and its root
        // click is removed.
        if ((position - mAddViewNumber) == mRecIndex) {
            layoutParams.setFullSpan(true);
            cv_show.setVisibility(View.GONE);
            rl_line.setVisibility(View.VISIBLE);
            tv_tip.setText(mRecTip);
            holder.getConvertView().setOnClickListener(null);
        } else {
            layoutParams.setFullSpan(false);
            cv_show.setVisibility(View.VISIBLE);
            rl_line.setVisibility(View.GONE);
        }

    }

    /**
     * Appends heights for a newly loaded page. Their order must follow the appended items, since
     * lookups go by data index.
     */
    public void addHeightList(List<Integer> heightList) {
        mHeightList.addAll(heightList);
    }

    /**
     * Replaces the contents in place rather than swapping the list, so the caller's list reference
     * stays in sync.
     */
    public void refreshHeightList(List<Integer> heightList) {
        mHeightList.clear();
        mHeightList.addAll(heightList);
    }
}
