/*
 * Wraps android.os.CountDownTimer so that starting a countdown first cancels the one this instance
 * already holds, through stopDown. There are two modes. The interval mode passes every tick and
 * the finish to a DownTimerListener. The finish-only mode ignores ticks and calls an
 * OnTimerDownListener. Listeners are read when each callback fires, so they can be set before or
 * after starting.
 */
package com.solmevia.imdsk.util;

import android.os.CountDownTimer;

import com.solmevia.imdsk.intf.DownTimerListener;

/**
 * 倒计时工具类
 */
public class DownTimer {

    private static final String TAG = "DownTimer";
    private CountDownTimer mCountDownTimer;
    private OnTimerDownListener mOnTimerDownListener;
    private DownTimerListener mDownTimerListener;

    /**
     * 设置定时器结束监听器
     *
     * @param onTimerDownListener 定时器结束
     */
    public void setOnTimerDownListener(OnTimerDownListener onTimerDownListener) {
        mOnTimerDownListener = onTimerDownListener;
    }

    public void startDown(long timerMills) {
        // Defaults to a tick every 1000 ms.
        startDown(timerMills, 1000);
    }

    public void startDown(long timerMills, boolean isOnlyFinishCallBack) {
        // Uses the total duration as the interval, so in practice only the finish callback
        // matters.
        startDown(timerMills, timerMills, isOnlyFinishCallBack);
    }

    /**
     * 开始倒计时
     *
     * @param timerMills 倒计时总时长
     * @param interval   步长间隔
     */
    public void startDown(long timerMills, long interval) {
        stopDown();
        mCountDownTimer = new CountDownTimer(timerMills, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mDownTimerListener != null) {
                    mDownTimerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mDownTimerListener != null) {
                    mDownTimerListener.onFinish();
                }

                stopDown();
            }
        }.start();
    }

    public void startDown(long timerMills, long interval, boolean isOnlyFinishCallBack) {
        // Nothing is cancelled or started unless isOnlyFinishCallBack is true.
        if (isOnlyFinishCallBack) {
            stopDown();
            mCountDownTimer = new CountDownTimer(timerMills, interval) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (mOnTimerDownListener != null) {
                        mOnTimerDownListener.onTimerDownFinish();
                    }
                }
            }.start();
        }
    }

    public void stopDown() {
        // The null check covers calls made before any countdown has been created.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 设置定时器监听
     * @param downTimerListener   定时器监听
     */
    public void setDownTimerListener(DownTimerListener downTimerListener) {
        mDownTimerListener = downTimerListener;
    }

    public interface OnTimerDownListener {
        /**
         * 定时器结束
         */
        void onTimerDownFinish();
    }
}
