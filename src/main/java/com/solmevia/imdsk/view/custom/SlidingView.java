/*
 * Vertical wheel of text items showing five item heights. Its state is the selected index plus
 * mOffset, the finger's displacement in pixels from the centred position. onDraw places item i at
 * centre + (i - selected) * itemHeight + offset. Dragging adds to the offset and shifts the
 * selection each time the offset passes half an item. On release, settle animates the offset back
 * to 0 over 150 ms, then reports the selected text and index.
 */
package com.solmevia.imdsk.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items scroll vertically under the finger, the centred one is drawn large and
 * dark, and when the wheel settles the chosen item and its index go to the listener.
 */
public class SlidingView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private ValueAnimator mAnimator;
    private OnSlidingListener mOnSlidingListener;

    public SlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        // Clamps the old index into the new list. For an empty list, size - 1 is -1 and the max
        // gives 0, so mSelected is 0 while there is no item; onDraw draws nothing and settle's
        // size check skips the report.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setCurrentSelected(int index) {
        // Negative indices become 0, and the offset is reset so the item lands centred.
        mSelected = Math.max(0, index);
        mOffset = 0;
        invalidate();
    }

    public void setOnSlidingListener(OnSlidingListener listener) {
        mOnSlidingListener = listener;
    }

    private float itemHeight() {
        // At least 1 px, so a view not yet laid out (height 0) does not divide by zero in onDraw's
        // scale.
        return Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mPaint.setColor(0xFFE2E1ED);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mPaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mPaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = cy + (i - mSelected) * h + mOffset;
            // Skips items lying more than one slot outside the view.
            if (y < -h || y > getHeight() + h) continue;
            // Scale falls linearly from 1 at the centre to 0 three items away. With h = 60 px, an
            // item 90 px off gets 0.5, giving 15sp text at alpha 167.
            float scale = Math.max(0f, 1 - Math.abs(y - cy) / (h * 3));
            mPaint.setTextSize((12 + 6 * scale) * scaled);
            // Items within half an item of the centre get the dark colour. The setAlpha call after
            // it replaces the colour's alpha.
            mPaint.setColor(Math.abs(y - cy) < h / 2 ? 0xFF43424A : 0xFFB2B2B2);
            mPaint.setAlpha((int) (80 + 175 * scale));
            canvas.drawText(mData.get(i), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed.
        if (mData.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    // Listeners are removed before cancel, so onAnimationEnd, which cancel would
                    // trigger, does not report the interrupted settle.
                    mAnimator.removeAllListeners();
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                // Stops the parent, such as a ScrollView, from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float h = itemHeight();
                // 越过半格就换成下一项, 保持偏移在 ±h/2 之内
                while (mOffset > h / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= h;
                }
                while (mOffset < -h / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    private void settle() {
        // Animates whatever offset remains back to 0. At an edge item this can be a large
        // overshoot, which still snaps back within the same 150 ms.
        mAnimator = ValueAnimator.ofFloat(mOffset, 0);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the offset to exactly 0. The report is skipped when the index lies past
                // the end of the list.
                mOffset = 0;
                if (mOnSlidingListener != null && mSelected < mData.size()) {
                    mOnSlidingListener.onSlidingFinish(mData.get(mSelected), mSelected);
                }
            }
        });
        mAnimator.start();
    }

    public interface OnSlidingListener {
        void onSlidingFinish(String text, int id);
    }
}
