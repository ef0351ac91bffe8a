/*
 * Shows a collapsible section about a vow's reason, with gift, received and got areas. The view
 * keeps no expanded flag. Tapping the top row only notifies OnWhyViewShowStatusListener, and the
 * areas change only when setWhyInfoShow is called. showIsJoin swaps which of the top row and the
 * join row is visible.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;

import pers.genda.util.DisplayUtil;

/**
 * 心愿 why view
 */

public class VowInfoWhyView extends LinearLayout {

    private static final String TAG = "VowInfoWhyView";

    private LinearLayout ll_base;
    /*****************************************底部是否展示右箭头******************************************/
    private RelativeLayout rl_is_join;
    private RelativeLayout rl_top;
    private ImageView iv_show;

/***************************************礼物区域***********************************************************/
    private LinearLayout ll_gift;

/******************************************已经领取几人区域**********************************************/
    private LinearLayout ll_receive;

    /******************************************已经收到几人区域**********************************************/
    private LinearLayout ll_get;

    /***************************************监听*********************************************************/
    private OnWhyViewShowStatusListener mOnWhyViewShowStatusListener;

    /**
     * Null is allowed and makes taps on the top row do nothing.
     */
    public void setOnWhyViewShowStatusListener(OnWhyViewShowStatusListener onWhyViewShowStatusListener) {
        mOnWhyViewShowStatusListener = onWhyViewShowStatusListener;
    }

    public VowInfoWhyView(Context context) {
        this(context, null);
    }

    public VowInfoWhyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowInfoWhyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_vow_info_why, this);
        ll_base = view.findViewById(R.id.ll_vow_info_why_base);
        rl_is_join = view.findViewById(R.id.rl_vow_info_why_is_join);
        rl_top = view.findViewById(R.id.rl_vow_info_why_top);
        iv_show = view.findViewById(R.id.iv_vow_info_why_show);
        ll_receive = view.findViewById(R.id.ll_vow_info_why_receive);
        ll_get = view.findViewById(R.id.ll_vow_info_why_get);
        ll_gift = view.findViewById(R.id.ll_vow_info_why_gift);


        // The tap is only forwarded; nothing in this view changes on its own.
        rl_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWhyViewShowStatusListener != null) {
                    mOnWhyViewShowStatusListener.onWhyViewShowStatus();
                }
            }
        });

        // Sets the base layout to full screen width. The cast requires ll_base's parent to be a
        // LinearLayout.
        LayoutParams params = (LayoutParams) ll_base.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(context);
        params.height = LayoutParams.WRAP_CONTENT;
        ll_base.setLayoutParams(params);
    }

    /**
     * false hides all three areas and sets the collapsed arrow icon, while true shows them with
     * the other arrow icon. The icon and the three areas always change together.
     */
    public void setWhyInfoShow(boolean isShow) {
        if (!isShow) {
            iv_show.setImageResource(R.mipmap.xiala_);
            ll_gift.setVisibility(GONE);
            ll_receive.setVisibility(GONE);
            ll_get.setVisibility(GONE);
        } else {
            iv_show.setImageResource(R.mipmap.xiala);
            ll_gift.setVisibility(VISIBLE);
            ll_receive.setVisibility(VISIBLE);
            ll_get.setVisibility(VISIBLE);
        }
    }

    /**
     * After each call exactly one of the join row and the top row is visible. While the top row is
     * hidden it cannot be tapped, so no toggle events come from it.
     */
    public void showIsJoin(boolean isShow) {
        if (isShow) {
            rl_is_join.setVisibility(VISIBLE);
            rl_top.setVisibility(GONE);
        } else {
            rl_is_join.setVisibility(GONE);
            rl_top.setVisibility(VISIBLE);
        }
    }

    /**
     * Carries no state. The receiver decides whether to expand or collapse and then calls
     * setWhyInfoShow.
     */
    public interface OnWhyViewShowStatusListener {
        void onWhyViewShowStatus();
    }
}
