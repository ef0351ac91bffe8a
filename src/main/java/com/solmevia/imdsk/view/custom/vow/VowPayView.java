/*
 * Inflates a pay panel whose two image views report taps to one listener as an integer code, and
 * stretches its base layout to the screen width. The host registers an OnVowPayItemClickListener
 * and may change the title text through setPayTitle. Taps made before a listener is set are
 * dropped.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import pers.genda.util.DisplayUtil;

/**
 * @Des 合约支付界面，包括微信支付和支付宝支付
 */

public class VowPayView extends LinearLayout {

    private static final String TAG = "VowPayView";

    private LinearLayout ll_base;
    private TextView tv_title;
    private ImageView iv_ali;
    private ImageView iv_wei;

    private OnVowPayItemClickListener mOnVowPayItemClickListener;

    public interface OnVowPayItemClickListener {
        /**
         * type is 1 for a tap on iv_ali and 2 for a tap on iv_wei; no other value is sent.
         */
        void onPayClick(int type);
    }

    public void setOnVowPayItemClickListener(OnVowPayItemClickListener onVowPayItemClickListener) {
        mOnVowPayItemClickListener = onVowPayItemClickListener;
    }

    public VowPayView(Context context) {
        this(context, null);
    }

    public VowPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_vow_pay, this);

        ll_base = (LinearLayout) view.findViewById(R.id.ll_view_vow_pay_base);
        tv_title = (TextView) view.findViewById(R.id.tv_view_vow_pay_title);
        iv_ali = (ImageView) view.findViewById(R.id.iv_view_vow_pay_ali);
        iv_wei = (ImageView) view.findViewById(R.id.iv_view_vow_pay_wei);

        // The listener field is read at tap time, so a listener registered after construction
        // still receives taps.
        iv_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnVowPayItemClickListener != null) {
                    mOnVowPayItemClickListener.onPayClick(1);
                }
            }
        });

        iv_wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnVowPayItemClickListener != null) {
                    mOnVowPayItemClickListener.onPayClick(2);
                }
            }
        });

        // The cast assumes ll_base's layout params are LinearLayout.LayoutParams; width becomes
        // the value from DisplayUtil.getScreenWidth and height wraps its content.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ll_base.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(context);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        ll_base.setLayoutParams(layoutParams);
    }

    public void setPayTitle(String message) {
        tv_title.setText(message);
    }

}
