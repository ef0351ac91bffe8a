/*
 * Shows a full-width tip bar as a popup near the top of an activity's window, either as a yellow
 * notice through showTop or as a red error through showError. The constructor fixes the bar's size
 * and builds slide-in and slide-out animations whose distance is the bar height. dismissPopup
 * waits, then runs the slide-out; its end dismisses the window, and the dismiss listener clears
 * the isShowing field. Colors and text sit on shared views, so the last show call decides how the
 * bar looks.
 */
package com.solmevia.imdsk.view.custom.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;

import pers.genda.util.DisplayUtil;

public class TestTopTipPopup extends PopupWindow{
    private static final String TAG = "TestTopTipPopup";
    private boolean isShowing;
    private Activity mActivity;
    private View mContentView;
    private int mHeight;
    private int mScreenHeight;
    private RelativeLayout rl_success;
    private TextView tv_message;
    private TranslateAnimation mShowAnim,mHideAnim;
    public TestTopTipPopup(Context activity){
        isShowing=false;
        try{
            // For a context that is not a BaseActivity, the exception is only printed and
            // mActivity stays null.
            mActivity=(BaseActivity)activity;
        }catch (Exception e){
            e.printStackTrace();
        }
        mScreenHeight=DisplayUtil.getHasVirtualKey(mActivity);
        mContentView=LayoutInflater.from(activity).inflate(R.layout.view_refresh,null);
        rl_success=(RelativeLayout)mContentView.findViewById(R.id.rl_view_refresh_success);
        tv_message=(TextView)mContentView.findViewById(R.id.tv_view_refresh_message);
        setContentView(mContentView);
        setWidth(DisplayUtil.getScreenWidth(activity));
        mHeight=(int)activity.getResources().getDimension(R.dimen.margins_base_64);
        setHeight(mHeight);
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        // Lets the window sit outside the screen bounds, which the negative offset in showPopup
        // needs.
        setClippingEnabled(false);
        setBackgroundDrawable(new BitmapDrawable());
        mShowAnim=new TranslateAnimation(0,0,-mHeight,0);
        mShowAnim.setDuration(1000);
        mHideAnim=new TranslateAnimation(0,0,0,-mHeight);
        mHideAnim.setDuration(1000);
        // Keeps the bar at -mHeight after the slide-out, so it stays hidden until dismiss() in
        // onAnimationEnd removes the window.
        mHideAnim.setFillAfter(true);
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing=false;
            }
        });
    }

    /**
     * Only sets the text, and only when isSuccess is true; the window is neither shown nor hidden
     * here.
     */
    public void showAndDismissTop(final String message, final boolean isSuccess){
        if(isSuccess){
               tv_message.setText(message);
        }

    }

    public void showError(String errorMessage,boolean isCanDismiss){
        isShowing=true;
        tv_message.setText(errorMessage);
        rl_success.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.red_ff6569));
        tv_message.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
        showPopup();
        // The error then stays for 1.5 s, slides up over 1 s and is dismissed; the empty message
        // keeps the error text.
        if (isCanDismiss){
            dismissPopup("");
        }
    }

    public void showTop(String message) {
        isShowing=true;
        // isShowing() is PopupWindow's method, not the field, so a call while the bar is up
        // returns without changing its text or colors.
        if (isShowing()) {
            return;
        }
        rl_success.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.yellow_ffff00));
        tv_message.setTextColor(MyApp.getContext().getResources().getColor(R.color.black43424a));
        tv_message.setText(message);
        rl_success.setVisibility(View.VISIBLE);
        rl_success.startAnimation(mShowAnim);
        showPopup();
    }
    private void showPopup(){
        try{
            isShowing=true;
            // The window is anchored below the decor view, then shifted up by mScreenHeight pixels
            // toward the top.
            showAsDropDown(mActivity.getWindow().getDecorView(),0,-mScreenHeight);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void dismissPopup(final String message){
        if(isShowing()){
            // Skipped when the window is not on screen. The Handler uses the calling thread's
            // looper, so call this from a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(message)){
                        tv_message.setText(message);
                    }
                    rl_success.startAnimation(mHideAnim);
                }
            },1500);
        }
    }
}
