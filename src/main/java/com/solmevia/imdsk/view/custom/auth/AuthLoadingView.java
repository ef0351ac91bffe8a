/*
 * Shows an authentication loading screen whose back area and back button both report to one
 * optional listener. Each click reads the listener field at click time, so the listener can be set
 * at any point after construction; while none is set, clicks do nothing.
 */
package com.solmevia.imdsk.view.custom.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

/**
 * 认证Loading.
 */
public class AuthLoadingView extends LinearLayout {

    private RelativeLayout rl_back;
    private TextView tv_message;
    private Button btn_back;

    public interface OnAuthLoadingBackClickListener {
        void onAuthLoadingBackClick();
    }

    /**
     * Null until set. The click handlers check it on every click, so setting it back to null turns
     * the callbacks off again.
     */
    private OnAuthLoadingBackClickListener mOnAuthLoadingBackClickListener;

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnAuthLoadingBackClickListener(OnAuthLoadingBackClickListener onAuthLoadingBackClickListener) {
        mOnAuthLoadingBackClickListener = onAuthLoadingBackClickListener;
    }

    public AuthLoadingView(Context context) {
        this(context, null);
    }

    public AuthLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_auth_loading, this);

        rl_back = view.findViewById(R.id.rl_view_auth_loading_back);
        tv_message = view.findViewById(R.id.tv_view_auth_loading_message);
        btn_back = view.findViewById(R.id.btn_view_auth_loading_back);

        // Both click targets run the same check and the same callback, so the host cannot tell
        // which one was pressed.
        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAuthLoadingBackClickListener != null) {
                    mOnAuthLoadingBackClickListener.onAuthLoadingBackClick();
                }
            }
        });

        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAuthLoadingBackClickListener != null) {
                    mOnAuthLoadingBackClickListener.onAuthLoadingBackClick();
                }
            }
        });
    }

}
