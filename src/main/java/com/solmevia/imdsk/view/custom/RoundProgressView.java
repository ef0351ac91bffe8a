/*
 * Animates a ring's fill toward a target percentage and reports when a run to 100 completes.
 * setProgress clamps the target, cancels any running animation and starts a linear ValueAnimator
 * from the value currently drawn. A new call therefore continues from where the ring is. Each
 * update stores the value and redraws. onDraw paints a faint full ring, then the filled arc
 * clockwise from the top.
 */
package com.solmevia.imdsk.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that fills up to the given progress (0-100) at a steady speed (3 s for a full ring) and
 * reports when it has reached 100, e.g. to end a face recording.
 */
public class RoundProgressView extends View {

    private static final int FULL_DURATION = 3000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The value drawn now (0 to 100); the animator updates it step by step, so it can lie between
     * the old and new targets.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private IOnRoundProgressCallback mIOnRoundProgressCallback;

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setIOnRoundProgressCallback(IOnRoundProgressCallback callback) {
        mIOnRoundProgressCallback = callback;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 120 becomes 100 and -5 becomes 0.
        final int target = Math.max(0, Math.min(100, progress));
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        // Duration scales with distance at 3000 ms per 100 points, e.g. 40 to 100 takes 60 * 3000
        // / 100 = 1800 ms. If the ring is already at the target, the duration is 0 ms.
        mAnimator.setDuration((long) (Math.abs(target - mProgress) * FULL_DURATION / 100));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // This flag belongs to one animator only. A later setProgress cancels that run and
            // sets the flag, so onAnimationEnd, which also fires after a cancel, does not report a
            // finish.
            private boolean isCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a run that reaches target 100 without being cancelled calls the callback.
                if (!isCanceled && target == 100 && mIOnRoundProgressCallback != null) {
                    mIOnRoundProgressCallback.onRoundProgressFinish();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insets the ring by half the stroke width so its outer edge stays inside the view.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(0x33FFFFFF);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(0xFF16BBA2);
        // The sweep is 3.6 degrees per point, starting at -90 (twelve o'clock), e.g. progress 25
        // sweeps 90 degrees to three o'clock.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mPaint);
    }

    public interface IOnRoundProgressCallback {
        void onRoundProgressFinish();
    }
}
