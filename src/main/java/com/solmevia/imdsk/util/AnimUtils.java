/*
 * Small view and window animations for pages: dimming and restoring the window behind a popup, a
 * horizontal shake, a gift reveal with a spinning halo, and a looping highlight sweep. Each method
 * builds and starts its animation at once and keeps no state between calls. The gift reveal ties
 * the endless halo spin to the base view's visibility and to the halo's window attachment, so the
 * spin stops when either goes away.
 */
package com.solmevia.imdsk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimUtils {

    /**
     * 弹窗出现时把窗口调暗
     */
    public static void lightOff(Activity activity) {
        // Fades the window from fully opaque to half over 300 ms; pair it with lightOn when the
        // popup closes.
        animateWindowAlpha(activity, 1f, 0.5f);
    }

    public static void lightOn(Activity activity) {
        animateWindowAlpha(activity, 0.5f, 1f);
    }

    /**
     * Each frame writes the new alpha into the window's LayoutParams and calls setAttributes
     * again, because changing the params object alone does not update the window. A null activity
     * does nothing.
     */
    private static void animateWindowAlpha(final Activity activity, float from, float to) {
        if (activity == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = (float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    /**
     * 左右抖动 counts 次
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 0 to 10 px on x; CycleInterpolator(counts) turns that single move into counts
        // back-and-forth swings within the 1000 ms, so counts 5 gives one swing every 200 ms.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        return animation;
    }

    /**
     * 礼物动画：显示底板，光圈背景一直旋转，礼物弹出放大；listener 在礼物弹出结束时回调（可为 null）。
     * 底板由页面的关闭按钮隐藏
     */
    public static void showGiftAnim(final RelativeLayout base, final ImageView bg, ImageView gift, Animator.AnimatorListener listener) {
        base.setVisibility(View.VISIBLE);
        final ObjectAnimator rotate = ObjectAnimator.ofFloat(bg, "rotation", 0f, 360f).setDuration(4000);
        // One full turn every 4 s, repeated without end; with autoCancel, starting this animator
        // cancels any other rotation animator already running on the same view, such as one from
        // an earlier call.
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAutoCancel(true);
        rotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The spin has no end of its own: it stops on the first frame after the base is
                // hidden, for example by the page's close button.
                if (base.getVisibility() != View.VISIBLE) {
                    animation.cancel();
                }
            }
        });
        final View.OnAttachStateChangeListener detach = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Also stops the spin when the halo leaves the window, so the endless animator
                // does not keep running after the page is gone.
                rotate.cancel();
            }
        };
        bg.addOnAttachStateChangeListener(detach);
        rotate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancel also ends the animator, so the attach listener is removed whichever way
                // the spin stops.
                bg.removeOnAttachStateChangeListener(detach);
            }
        });
        rotate.start();
        AnimatorSet pop = new AnimatorSet();
        // The gift grows from 0 to full size on both axes over 600 ms; OvershootInterpolator makes
        // it pass full size briefly before settling.
        pop.playTogether(ObjectAnimator.ofFloat(gift, "scaleX", 0f, 1f), ObjectAnimator.ofFloat(gift, "scaleY", 0f, 1f));
        pop.setInterpolator(new OvershootInterpolator());
        pop.setDuration(600);
        if (listener != null) {
            pop.addListener(listener);
        }
        pop.start();
    }

    /**
     * 打招呼按钮上的高光从左扫到右，循环
     */
    public static void startHelloLightAnim(Context context, ImageView view) {
        view.setVisibility(View.VISIBLE);
        // Starts one own-width to the left of its position and travels a full parent width to the
        // right, so the highlight enters from before its start and leaves past the parent's far
        // side; y stays fixed.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1500);
        animation.setStartOffset(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }
}
