/*
 * Shows talent cards in a RecyclerView, one row per TalentBean in a list the caller passes in.
 * onCreateViewHolder makes each row a square 1/2.5 of the screen width. onBindViewHolder then
 * picks one of two looks: the cover card, which has text and opens PlayVideoActivity on click, or
 * the plain background with no click. When the list is empty, getItemCount still reports two rows,
 * and binding leaves those rows as the layout inflated them.
 */
package com.solmevia.imdsk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.home.HomeResponse;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import java.util.List;

import pers.genda.util.DisplayUtil;

public class HomeTalentRVAdapter extends RecyclerView.Adapter<HomeTalentRVAdapter.ViewHolder> {

    private static final String TAG = HomeTalentRVAdapter.class.getSimpleName();
    /**
     * Holds only the most recently inflated row; each ViewHolder keeps its own itemView, so
     * nothing else reads this between calls.
     */
    private View mView;
    /**
     * Used for inflating, image loading and starting the player; the click handler casts it to
     * Activity, so clicks only work when an Activity is passed.
     */
    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes show after a notify. getItemCount calls
     * size() without a null check, so it must not be null.
     */
    private List<HomeResponse.DataBean.TalentBean> mTalentBeanList;

    public HomeTalentRVAdapter(Context context, List<HomeResponse.DataBean.TalentBean> talentBeanList) {
        mContext = context;
        mTalentBeanList = talentBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_home_talent, parent, false);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        // Example: on a 1080 px wide screen the width is 1080 / 2.5 = 432 px, and the next line
        // makes the height 432 px too.
        layoutParams.width = (int) (DisplayUtil.getScreenWidth(mContext) / 2.5);
        layoutParams.height = layoutParams.width;
        mView.setLayoutParams(layoutParams);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The two placeholder rows that getItemCount reports for an empty list reach here and are
        // skipped, so they keep their inflated state.
        if (mTalentBeanList != null && mTalentBeanList.size() > 0) {
            final HomeResponse.DataBean.TalentBean talentBean = mTalentBeanList.get(position);

            // Only an item with a cover swaps the background for the card. Items without one show
            // the background instead of the card, with no click.
            if (talentBean != null && !TextUtils.isEmpty(talentBean.getCover())) {
                holder.rl_bg.setVisibility(View.GONE);
                holder.cv_base.setVisibility(View.VISIBLE);
                GlideImageLoader.loadWithOutTransition(mContext, talentBean.getCover(), holder.iv_img);
                // An empty introduce falls back to the nickname, so the card always gets some text
                // from the item.
                if (TextUtils.isEmpty(talentBean.getIntroduce())) {
                    holder.tv_des.setText(talentBean.getNickname());
                } else {
                    holder.tv_des.setText(talentBean.getIntroduce());
                }
                // The hint view is drawn at 10% opacity over the cover.
                holder.iv_hint.setAlpha(0.1f);
                // A new listener is set on each bind and captures this bind's talentBean, so a
                // recycled holder always opens the item it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoCover = talentBean.getCover();//视频封面图
                        String videoPath = talentBean.getVideo();//视频文件地址
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);
                        Bundle bundle = new Bundle();
                        // The extras go out under these two keys; the player activity has to read
                        // the same names to find the video and its cover.
                        bundle.putString("perfect_video_path", videoPath);
                        bundle.putString("perfect_video_cover_path", videoCover);
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivity(intent);
                    }
                });
            } else {
                holder.rl_bg.setVisibility(View.VISIBLE);
                holder.cv_base.setVisibility(View.GONE);
                // Clearing the listener stops a recycled holder from keeping the previous item's
                // click on a background-only row.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // These two rows are bound by onBindViewHolder, which does nothing for them because the
        // list is empty.
        if (mTalentBeanList.size() == 0) {//列表为空时，返回两个待加载
            return 2;
        } else {
            return mTalentBeanList.size();
        }
    }

    /**
     * Caches the cover, hint, text, card and background views so that binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SelectableRoundedImageView iv_img;
        ImageView iv_hint;
        EmojiTextView tv_des;
        CardView cv_base;
        RelativeLayout rl_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (SelectableRoundedImageView) itemView.findViewById(R.id.iv_item_home_talent_cover);
            iv_hint = (ImageView) itemView.findViewById(R.id.iv_item_home_talent_hint);
            tv_des = (EmojiTextView) itemView.findViewById(R.id.tv_item_home_talent_des);
            cv_base = (CardView) itemView.findViewById(R.id.cv_item_home_talent);
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_item_home_talent_bg);
        }
    }
}
