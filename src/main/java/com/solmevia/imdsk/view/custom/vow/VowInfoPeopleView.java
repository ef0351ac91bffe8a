/*
 * Fills a person card from a WishBean: portrait, name, distance, age, note, post time and join
 * count. It also shows a preview image that is either a video cover or a photo. The constructor
 * sets the card to full screen width. showVowPeopleInfo loads images through GlideImageLoader and
 * sets click handlers that read the same bean at tap time. Tapping the preview of a video opens
 * PlayVideoActivity with the cover and link.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.activity.vow.VowInfoActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

/**
 * 人物信息View
 */

public class VowInfoPeopleView extends LinearLayout {
    private static final String TAG = "VowInfoPeopleView";

    private Context mContext;

    private LinearLayout ll_base;
    /*****************************************人物头像*******************************************/
    private SelectableRoundedImageView iv_portrait;
    /*****************************************人物姓名*******************************************/
    private TextView tv_name;
    /*****************************************人物年龄*******************************************/
    private TextView tv_age;
    /*****************************************人物所在地*******************************************/
    private TextView tv_location;
    /*****************************************人物参加人数*******************************************/
    private TextView tv_join;
    /*****************************************人物描述*******************************************/
    private TextView tv_des;
    /*****************************************人物是否 视频或者照片 *******************************************/
    private SelectableRoundedImageView iv_show;
    private ImageView iv_play;
    /*****************************************人物 发布时间*******************************************/
    private TextView tv_time;

    public VowInfoPeopleView(Context context) {
        this(context, null);
    }

    public VowInfoPeopleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowInfoPeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(mContext, R.layout.view_vow_info_people, this);
        ll_base = view.findViewById(R.id.ll_vow_info_base);
        iv_portrait = view.findViewById(R.id.iv_vow_info_portrait);
        tv_name = view.findViewById(R.id.tv_vow_info_name);
        tv_age = view.findViewById(R.id.tv_vow_info_age);
        tv_location = view.findViewById(R.id.tv_vow_info_location);
        tv_join = view.findViewById(R.id.tv_vow_info_join);
        tv_des = view.findViewById(R.id.tv_vow_info_des);
        tv_time = view.findViewById(R.id.tv_vow_info_time);
        iv_show = view.findViewById(R.id.iv_vow_info_show);
        iv_play = view.findViewById(R.id.iv_vow_info_play);

        // The cast requires ll_base's parent in the layout to be a LinearLayout.
        LayoutParams params = (LayoutParams) ll_base.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(context);
        params.height = LayoutParams.WRAP_CONTENT;
        ll_base.setLayoutParams(params);
    }

    /**
     * wishBean must be non-null; both click handlers keep it.
     */
    public void showVowPeopleInfo(final VowInfoResponse.DataBean.WishBean wishBean) {
        GlideImageLoader.loadWithOutTransition(mContext, wishBean.getHead_pic(), iv_portrait);
        tv_name.setText(wishBean.getNickname());
        // The distance gets the kilometre suffix. Age and join count are turned into strings by
        // adding an empty string, because setText with a bare int is read as a resource id.
        tv_location.setText(wishBean.getDistance() + "公里");
        tv_age.setText(wishBean.getAge() + "");
        tv_des.setText(wishBean.getNote());
        // For is_video values other than 0 or 1, neither branch runs, so the preview image and
        // play icon keep their earlier state.
        if (wishBean.getIs_video() == 1) {//此时代表视频，所以cover为图片，link为视频地址
            GlideImageLoader.loadWithOutTransition(mContext, wishBean.getCover(), iv_show);
            iv_play.setVisibility(VISIBLE);
        } else if (wishBean.getIs_video() == 0) {//此时代表图片
            GlideImageLoader.loadWithOutTransition(mContext, wishBean.getLink(), iv_show);
            iv_play.setVisibility(GONE);
        }
        tv_time.setText(wishBean.getTime());
        tv_join.setText(wishBean.getJoin_num() + "");

        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the user id as a toast.
                ToastUtils.showSystemToast(mContext, wishBean.getUserid() + "");
            }
        });

        iv_show.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video opens only when both cover and link are non-empty. The context cast
                // requires the host to be VowInfoActivity.
                if (wishBean.getIs_video() == 1) {//视频
                    if (!TextUtils.isEmpty(wishBean.getCover()) && !TextUtils.isEmpty(wishBean.getLink())) {
                        PlayVideoActivity.startPlayVideo((VowInfoActivity) mContext, wishBean.getCover(), wishBean.getLink());
                    }

                } else if (wishBean.getIs_video() == 0) {//图片
                    if (!TextUtils.isEmpty(wishBean.getLink())) {

                    }
                }
            }
        });


    }


}
