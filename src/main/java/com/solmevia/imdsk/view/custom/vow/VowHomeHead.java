/*
 * Header view for the vow home screen. It inflates its layout, reports the title's measured
 * height, and can show an audit banner that hides itself after three seconds.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

/**
 * 心愿墙home head view
 */

public class VowHomeHead extends LinearLayout {

    private final static String TAG = "VowHomeHead";
    private CardView cv_present;
    private RelativeLayout rl_audit;
    private TextView tv_title;

    public VowHomeHead(Context context) {
        this(context, null);
    }

    public VowHomeHead(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowHomeHead(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_vow_home_head, this);
        cv_present = view.findViewById(R.id.cv_vow_present);
        rl_audit = view.findViewById(R.id.rl_vow_home_audit);
        tv_title = view.findViewById(R.id.tv_vow_home_title);

        // A tap on the present card only shows a toast. It uses the constructor's context, which
        // is why that parameter is final.
        cv_present.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showSystemToast(context, "vow home present");
            }
        });
    }

    /**
     * Returns the element at index 1 of the list that DisplayUtil.getViewHeight gives for the
     * title view.
     */
    public int getTitleTextHeight() {
        return DisplayUtil.getViewHeight(tv_title).get(1);
    }

    /**
     * Must run on a thread with a Looper, such as the main thread, because new Handler() binds to
     * the calling thread. Each call posts its own hide task, so repeated calls queue several hides
     * and the earliest one hides the banner.
     */
    public void showAuditView() {
        rl_audit.setVisibility(VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_audit.setVisibility(GONE);
            }
        }, 3000);
    }
}
