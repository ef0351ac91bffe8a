/*
 * Pages by scrolling the container itself between 0 and its height, with every child sized to the
 * container and stacked one height apart. onInterceptTouchEvent takes a vertical drag only once it
 * passes the touch slop and the current page's content can scroll no further that way.
 * onTouchEvent then follows the finger, and on release settle animates to one page by a one-third
 * rule. changed is the single place that stores mState and reports the position.
 */
package com.solmevia.imdsk.view.custom.date;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Two full-height pages stacked vertically (its first two children): dragging up at the end of
 * the top page pulls the bottom page in, dragging down at the top of the bottom page brings the
 * top page back. Reports percent (0 = top page, 1 = bottom page) and state: 0 on the top page,
 * 1 moving down the pages, 2 on the bottom page, 3 moving back up.
 */
public class DateScrollViewContainer extends RelativeLayout {

    private static final int STATE_TOP = 0;
    private static final int STATE_TO_BOTTOM = 1;
    private static final int STATE_BOTTOM = 2;
    private static final int STATE_TO_TOP = 3;

    private final int mTouchSlop;
    /**
     * Decides which drag direction is intercepted and which threshold the release uses.
     */
    private int mState = STATE_TOP;
    /**
     * mDownY measures the total drag against the slop; mLastY gives the step for each move event.
     */
    private float mDownY, mLastY;
    private boolean isDragging;
    private ValueAnimator mAnimator;
    private OnPageScrollListener mOnPageScrollListener;

    public DateScrollViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateScrollViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        mOnPageScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down, so scrollY 0 shows the first page and scrollY equal to
            // the height shows the second.
            getChildAt(i).layout(0, h * i, r - l, h * (i + 1));
        }
    }

    /** 页面里第一个可纵向滚动的View (RecyclerView, ScrollView...) 是否还能往 direction 滚 */
    private static boolean canScroll(View view, int direction) {
        // Recurses through visible children and returns true as soon as any view in the page can
        // still scroll that way.
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports the container's own page range to parents, e.g. the positive direction is open
        // while scrollY is below the height.
        return direction > 0 ? getScrollY() < getHeight() : getScrollY() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to switch to.
        if (getChildCount() < 2) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // dy is negative for an upward drag.
                if (mState == STATE_TOP && dy < -mTouchSlop && !canScroll(getChildAt(0), 1)) isDragging = true;
                if (mState == STATE_BOTTOM && dy > mTouchSlop && !canScroll(getChildAt(1), -1)) isDragging = true;
                mLastY = ev.getY();
                break;
        }
        // Once set, isDragging stays true for the rest of the gesture, so the children stop
        // receiving it.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claimed so later moves come here when no child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) break;
                // Finger movement is subtracted and clamped to [0, height]; e.g. height 1000,
                // scrollY 0, finger up 120 px gives 120.
                int scrollY = (int) Math.max(0, Math.min(getHeight(), getScrollY() - (event.getY() - mLastY)));
                mLastY = event.getY();
                scrollTo(0, scrollY);
                changed(mState == STATE_TOP || mState == STATE_TO_BOTTOM ? STATE_TO_BOTTOM : STATE_TO_TOP);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging) break;
                isDragging = false;
                // 拉过三分之一就翻页, 否则退回
                boolean toBottom = mState == STATE_TO_BOTTOM ? getScrollY() > getHeight() / 3 : getScrollY() > getHeight() * 2 / 3;
                settle(toBottom);
                break;
        }
        return true;
    }

    private void settle(final boolean toBottom) {
        // Stops any settle in progress so two animators do not fight over scrollY.
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getScrollY(), toBottom ? getHeight() : 0);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
                // Reports each frame with the moving state.
                changed(mState);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changed(toBottom ? STATE_BOTTOM : STATE_TOP);
            }
        });
        mAnimator.start();
    }

    private void changed(int state) {
        mState = state;
        // Skipped while the height is 0 so percent never divides by zero; e.g. scrollY 250 of 1000
        // reports 0.25.
        if (mOnPageScrollListener != null && getHeight() > 0) {
            mOnPageScrollListener.onPageScroll((float) getScrollY() / getHeight(), state);
        }
    }

    public interface OnPageScrollListener {
        void onPageScroll(float percent, int state);
    }
}
