/*
 * Binds one wish entry: the author's portrait and profile text, a media preview that is either a
 * video cover or a picture, the gift title, the time and the join count. The is_video flag decides
 * both what the preview loads and what tapping it does. Tapping the portrait shows the author's
 * user id in a toast. Every bean must carry a gift, because its title is read unconditionally.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.vow.VowListResponse;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.activity.vow.VowHomeActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.ToastUtils;

public class ItemVowList implements ItemViewDelegate<VowListResponse.ListBean> {
    private Context mContext;

    public ItemVowList(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_list;
    }

    @Override
    public boolean isForViewType(VowListResponse.ListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final VowListResponse.ListBean vowListBean, int position) {
        SelectableRoundedImageView iv_portrait = holder.getView(R.id.iv_item_vow_home_portrait);
        TextView tv_name = holder.getView(R.id.tv_item_vow_home_name);
        TextView tv_age = holder.getView(R.id.tv_item_vow_home_age);
        TextView tv_location = holder.getView(R.id.tv_item_vow_home_location);
        TextView tv_des = holder.getView(R.id.tv_item_vow_home_des);
        SelectableRoundedImageView iv_show = holder.getView(R.id.iv_item_vow_home_show);
        ImageView iv_play = holder.getView(R.id.iv_item_vow_home_play);
        TextView tv_time = holder.getView(R.id.tv_item_vow_home_time);
        TextView tv_join = holder.getView(R.id.tv_item_vow_home_join);
        TextView tv_goods = holder.getView(R.id.tv_item_vow_home_goods);

        GlideImageLoader.loadWithOutTransition(mContext, vowListBean.getHead_pic(), iv_portrait);
        tv_name.setText(vowListBean.getNickname());
        // Appending "" turns the number into a String; TextView.setText(int) would otherwise treat
        // the value as a string resource id.
        tv_age.setText(vowListBean.getAge() + "");
        // Distance is shown as returned, with the kilometre unit appended.
        tv_location.setText(vowListBean.getDistance() + "公里");
        tv_des.setText(vowListBean.getNote());
        tv_goods.setText(vowListBean.getGift().getTitle());

        // A value of 1 loads the cover with plain Glide and shows the play badge. A value of 0
        // loads the link as a picture with the no_picture_thumb placeholder and hides the badge.
        // Any other value changes neither view, so a recycled row keeps what it showed before.
        if (vowListBean.getIs_video() == 1) {
            Glide.with(mContext).load(vowListBean.getCover()).into(iv_show);
            iv_play.setVisibility(View.VISIBLE);
        } else if (vowListBean.getIs_video() == 0) {
            GlideImageLoader.load(mContext, vowListBean.getLink(), iv_show, R.mipmap.no_picture_thumb);
            iv_play.setVisibility(View.GONE);
        }

        tv_time.setText(vowListBean.getTime());
        // Same String conversion as the age, here for the join count.
        tv_join.setText(vowListBean.getJoin_num() + "");

        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vowListBean.getIs_video() == 1) {
                    // A video opens only when both the cover and the link are non-empty; the cast
                    // requires mContext to be a VowHomeActivity.
                    if (!TextUtils.isEmpty(vowListBean.getCover()) && !TextUtils.isEmpty(vowListBean.getLink())) {
                        PlayVideoActivity.startPlayVideo((VowHomeActivity) mContext, vowListBean.getCover(), vowListBean.getLink());
                    }
                } else if (vowListBean.getIs_video() == 0) {
                }
            }
        });

        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the raw user id, turned into text the same way as the age.
                ToastUtils.showSystemToast(mContext, vowListBean.getUserid() + "");
            }
        });

    }

}
