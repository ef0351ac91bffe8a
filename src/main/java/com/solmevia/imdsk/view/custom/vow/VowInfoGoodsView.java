/*
 * Shows a gift's image, title and intro from a GiftBean, and opens the gift's link in
 * ShowLinkActivity when the view is tapped.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;
import com.solmevia.imdsk.view.activity.login.ShowLinkActivity;
import com.solmevia.imdsk.view.activity.vow.VowInfoActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

/**
 * 礼物View
 */

public class VowInfoGoodsView extends LinearLayout {

    private static final String TAG = "VowInfoGoodsView";

    private Context mContext;
    /**
     * Root returned by inflate. Because the layout is attached to this view, this is the view
     * itself, and the click listener is set on it.
     */
    private View mView;
    /***************************礼物图标**********************************/
    private SelectableRoundedImageView iv_goods;
    /***************************礼物描述**********************************/
    private TextView tv_goods_des;
    /***************************礼物简介******************************/
    private TextView tv_price;

    public VowInfoGoodsView(Context context) {
        this(context, null);
    }

    public VowInfoGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowInfoGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = inflate(mContext, R.layout.view_vow_info_goods, this);
        iv_goods = mView.findViewById(R.id.iv_vow_info_goods);
        tv_goods_des = mView.findViewById(R.id.tv_vow_info_goods_des);
        tv_price = mView.findViewById(R.id.tv_vow_info_goods_price);
    }

    /**
     * giftBean must be non-null. The click listener keeps it, so the link is read at tap time.
     */
    public void showVowGoodsInfo(final VowInfoResponse.DataBean.WishBean.GiftBean giftBean) {
        GlideImageLoader.loadWithOutTransition(mContext, giftBean.getImage(), iv_goods);
        tv_goods_des.setText(giftBean.getTitle());
        tv_price.setText(giftBean.getIntro());
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap do nothing. The context is cast to
                // VowInfoActivity, so this view must be created with that activity as its context.
                if (!TextUtils.isEmpty(giftBean.getLink())) {
                    ShowLinkActivity.startShowLinkAty((VowInfoActivity) mContext, giftBean.getLink());
                }
            }
        });
    }
}
