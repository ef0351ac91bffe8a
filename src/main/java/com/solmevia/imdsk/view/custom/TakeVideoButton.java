/*
 * Turns one touch stream into either a photo tap or a timed video recording, drawn as concentric
 * circles with a progress ring. ACTION_DOWN schedules mStartRecord after a 300 ms hold. If the
 * finger lifts first, that start is removed and the tap listener fires; otherwise mTick redraws
 * until release, cancel or the maximum time, and each of these ends in finishRecord. The touch
 * handler, both runnables and onDraw all share isPressing and isRecording, and
 * setVideoButtonReturn clears them together with every pending callback.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shutter button: a tap takes a photo (OnTakeVideoButtonClickListener); pressing and holding
 * records a video (onLongClick) while a ring fills up over the maximum time. Letting go before the
 * minimum time gives onNoMinRecord, after it (or reaching the maximum) onRecordFinishedListener.
 * Times are in seconds (default 10 / 3).
 */
public class TakeVideoButton extends View {

    /**
     * Milliseconds a finger must stay down before a press counts as a hold rather than a tap.
     */
    private static final int LONG_PRESS_TIME = 300;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMaxTime = 10;
    private int mMinTime = 3;
    /**
     * Picks the idle inner radius in onDraw: 0.7 of the radius when true, 0.5 when false.
     */
    private boolean isClickButtonBig = true;
    private boolean isRecording;
    private boolean isPressing;
    private long mRecordStart;
    private OnTakeVideoButtonClickListener mOnTakeClickListener;
    private OnTakeVideoButtonLongClickListener mOnLongClickListener;

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            // With no long-click listener nothing starts, so isRecording stays false and the later
            // release is handled as a tap.
            if (mOnLongClickListener == null) return;
            isRecording = true;
            mRecordStart = SystemClock.uptimeMillis();
            mOnLongClickListener.onLongClick();
            post(mTick);
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) return;
            // Example: with mMaxTime 10, recording stops on the first tick at or after 10000 ms.
            if (SystemClock.uptimeMillis() - mRecordStart >= mMaxTime * 1000L) {
                finishRecord();
            } else {
                invalidate();
                postDelayed(this, 30);
            }
        }
    };

    public TakeVideoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeVideoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /**
     * Both values are whole seconds; mTick compares milliseconds against maxTime * 1000, and
     * finishRecord compares truncated seconds against minTime.
     */
    public void setTime(int maxTime, int minTime) {
        mMaxTime = maxTime;
        mMinTime = minTime;
    }

    /** true: the inner button is drawn large (photo mode), false: small (video only) */
    public void setClickButtonBig(boolean big) {
        isClickButtonBig = big;
        invalidate();
    }

    /** 录制结束或取消后恢复初始状态 */
    public void setVideoButtonReturn() {
        // Removing both runnables keeps a pending start or tick from firing after the reset.
        removeCallbacks(mStartRecord);
        removeCallbacks(mTick);
        isRecording = false;
        isPressing = false;
        invalidate();
    }

    public void setOnTakeClickListener(OnTakeVideoButtonClickListener listener) {
        mOnTakeClickListener = listener;
    }

    public void setOnTakeVideoButtonLongClickListener(OnTakeVideoButtonLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    private void finishRecord() {
        // Integer division truncates, e.g. 2999 ms gives 2, which is below a minimum of 3 and
        // leads to onNoMinRecord(2).
        int seconds = (int) ((SystemClock.uptimeMillis() - mRecordStart) / 1000);
        isRecording = false;
        removeCallbacks(mTick);
        invalidate();
        // State is already reset here, so with no listener a finish only stops the ring.
        if (mOnLongClickListener == null) return;
        if (seconds < mMinTime) {
            mOnLongClickListener.onNoMinRecord(seconds);
        } else {
            mOnLongClickListener.onRecordFinishedListener();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressing = true;
                // Deferring the start is what lets a release within 300 ms count as a tap.
                postDelayed(mStartRecord, LONG_PRESS_TIME);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isPressing) break;
                isPressing = false;
                removeCallbacks(mStartRecord);
                if (isRecording) {
                    finishRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mOnTakeClickListener != null) mOnTakeClickListener.onClick();
                    // Also runs any standard OnClickListener and the accessibility click handling.
                    performClick();
                }
                invalidate();
                break;
        }
        // Returning true for every event keeps the following move, up and cancel events coming to
        // this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        setVideoButtonReturn();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float ring = r / 8;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99FFFFFF);
        canvas.drawCircle(cx, cy, isRecording ? r : r * 0.85f, mPaint);
        mPaint.setColor(isRecording ? 0xFFFF6569 : 0xFFFFFFFF);
        float inner = isRecording ? r * 0.4f : (isClickButtonBig ? r * 0.7f : r * 0.5f);
        canvas.drawCircle(cx, cy, isPressing && !isRecording ? inner * 0.9f : inner, mPaint);
        if (isRecording) {
            // Example: with max 10 s and 2.5 s elapsed, the sweep is 90 degrees; it starts at the
            // top (-90) and is capped at a full circle.
            float sweep = 360f * (SystemClock.uptimeMillis() - mRecordStart) / (mMaxTime * 1000f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring);
            mPaint.setColor(0xFF16BBA2);
            // Insetting by half the stroke keeps the whole ring inside the view bounds.
            mRect.set(cx - r + ring / 2, cy - r + ring / 2, cx + r - ring / 2, cy + r - ring / 2);
            canvas.drawArc(mRect, -90, Math.min(360f, sweep), false, mPaint);
        }
    }

    public interface OnTakeVideoButtonClickListener {
        void onClick();
    }

    public interface OnTakeVideoButtonLongClickListener {
        void onLongClick();

        void onNoMinRecord(int currentTime);

        void onRecordFinishedListener();
    }
}
