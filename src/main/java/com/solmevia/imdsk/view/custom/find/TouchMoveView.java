/*
 * Holds a vertical offset as the view's top margin and moves it in clamped steps. Subclasses size
 * a step with getShowMoveStep or getHideMoveStep, check isShowFinish or isHideFinish first, and
 * apply the step through updateMarginTop. In this base class, showing lowers the margin toward the
 * show stop and hiding raises it toward the hide stop. A float copy of the margin keeps fractional
 * steps from being lost to rounding. The stops, the move height and the listener are only stored
 * here.
 */
package com.solmevia.imdsk.view.custom.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Part of UCIndexView that slides vertically by changing its top margin between
 * mShowStopMarginTop (shown) and mHideStopMarginTop (hidden). A step never moves it past either
 * stop.
 */
public class TouchMoveView extends FrameLayout {

    protected int mShowStopMarginTop;
    protected int mHideStopMarginTop;
    protected TouchMoveListener mTouchMoveListener;
    private int mNeedMoveHeight;
    /** 精确的位置, LayoutParams 只能存整数 */
    private float mMarginTop = Float.NaN;

    public TouchMoveView(Context context) {
        this(context, null);
    }

    public TouchMoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowStopMarginTop(int showStopMarginTop) {
        mShowStopMarginTop = showStopMarginTop;
    }

    public void setHideStopMarginTop(int hideStopMarginTop) {
        mHideStopMarginTop = hideStopMarginTop;
    }

    public void setNeedMoveHeight(int needMoveHeight) {
        mNeedMoveHeight = needMoveHeight;
    }

    public int getNeedMoveHeight() {
        return mNeedMoveHeight;
    }

    /**
     * Returns 0 when the layout params carry no margins, for example before the view is attached
     * to a parent.
     */
    public int getMarginTop() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).topMargin : 0;
    }

    /**
     * Needs MarginLayoutParams, since the cast throws otherwise. Example: margin 10 and three
     * steps of 0.4 give 10.4, 10.8 and 11.2, so the margin reads 10, 11, 11 instead of staying at
     * 10.
     */
    public void updateMarginTop(float delta) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // Resyncs the precise value when it is unset or no longer rounds to the real margin, so a
        // margin changed elsewhere is not overwritten.
        if (Float.isNaN(mMarginTop) || Math.round(mMarginTop) != params.topMargin) mMarginTop = params.topMargin;
        mMarginTop += delta;
        params.topMargin = Math.round(mMarginTop);
        setLayoutParams(params);
    }

    /** 上移一步的距离, 不越过 mShowStopMarginTop */
    protected float getShowMoveStep(float step) {
        // Example: margin 100, show stop 40 and step 80 give min(80, 60) = 60. A margin already
        // below the stop gives a negative difference, which max clamps to 0.
        return Math.max(0, Math.min(step, getMarginTop() - mShowStopMarginTop));
    }

    /** 下移一步的距离, 不越过 mHideStopMarginTop */
    protected float getHideMoveStep(float step) {
        return Math.max(0, Math.min(step, mHideStopMarginTop - getMarginTop()));
    }

    public boolean isShowFinish() {
        return getMarginTop() <= mShowStopMarginTop;
    }

    public boolean isHideFinish() {
        return getMarginTop() >= mHideStopMarginTop;
    }

    public boolean isTouchEventEnable() {
        return isEnabled();
    }

    public void setTouchMoveListener(TouchMoveListener touchMoveListener) {
        mTouchMoveListener = touchMoveListener;
    }

    public interface TouchMoveListener {
        void onTouchMoveEvent(MotionEvent event);
    }
}
