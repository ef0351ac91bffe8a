/*
 * isZan and mZanNumber, set only through showZan, are what startAnim reads both to block a second
 * like and to compute the early and rolled-back counts. The request goes through AsyncTaskManager
 * under REQUEST_ZAN, and its success or failure callback decides whether the early change stays.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

/**
 * 点赞: a heart and the like count. startAnim likes once (there is no unlike): the heart pops and
 * turns red at once, the like is posted (UncleAction.zan) and the callback gets the server's
 * message; a failed post puts the view back.
 */
public class ZanView extends LinearLayout {

    /**
     * Request code passed to AsyncTaskManager and handed back to the listener callbacks.
     */
    private static final int REQUEST_ZAN = 1096;
    private static final int COLOR_ZAN = 0xFFFF6569;
    private static final int COLOR_NONE = 0xFFB2B2B2;
    private final TextView tv_heart;
    private final TextView tv_number;
    private boolean isZan;
    private int mZanNumber;

    public ZanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tv_heart = new TextView(context);
        tv_heart.setTextSize(18);
        tv_heart.setText("\u2665");
        addView(tv_heart);
        tv_number = new TextView(context);
        tv_number.setTextSize(13);
        tv_number.setTextColor(0xFF8E8E93);
        tv_number.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(tv_number);
        // Starts unliked with no count, so the label reads "赞" until showZan is called.
        showZan(false, 0);
    }

    public void showZan(boolean isZan, int zanNumber) {
        this.isZan = isZan;
        mZanNumber = zanNumber;
        tv_heart.setTextColor(isZan ? COLOR_ZAN : COLOR_NONE);
        // A count of zero or below shows the word "赞" instead of a number.
        tv_number.setText(zanNumber > 0 ? String.valueOf(zanNumber) : "赞");
    }

    public void setZanNumberColorWhite() {
        tv_number.setTextColor(0xFFFFFFFF);
    }

    /**
     * @param module UrlPools 的模块: "1" 动态, "5" 相册
     */
    public void startAnim(final String module, final String objId, final String userId, final IOnZanViewClickCallback callback) {
        // When already liked nothing is sent, so repeated taps post at most one like.
        if (isZan) return;
        // Updating before the request makes the like show at once; onFailure undoes it.
        showZan(true, mZanNumber + 1);
        // Scales from the centre to 1.4 times in 150 ms, then back down once, 300 ms in all.
        ScaleAnimation pop = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(150);
        pop.setRepeatCount(1);
        pop.setRepeatMode(ScaleAnimation.REVERSE);
        tv_heart.startAnimation(pop);
        final AsyncTaskManager manager = AsyncTaskManager.getInstance(getContext());
        manager.request(REQUEST_ZAN, new OnDataListener() {
            @Override
            public Object doInBackground(int requestCode, String parameter) throws HttpException {
                return new UncleAction(getContext()).zan(module, objId, userId);
            }

            @Override
            public void onSuccess(int requestCode, Object result) {
                if (callback != null) {
                    // Any result that is not a BaseResponse gives the callback an empty message.
                    callback.onZanClickCallback(result instanceof BaseResponse ? ((BaseResponse) result).getMsg() : "");
                }
            }

            @Override
            public void onFailure(int requestCode, int state, Object result) {
                // Subtracts from the current count, e.g. a count of 5 shown as 6 drops back to 5
                // with a grey heart.
                showZan(false, mZanNumber - 1);
                // Passes the failure state and result on to the manager.
                manager.httpRequestFail(state, result);
            }
        });
    }

    public interface IOnZanViewClickCallback {
        void onZanClickCallback(String msg);
    }
}
