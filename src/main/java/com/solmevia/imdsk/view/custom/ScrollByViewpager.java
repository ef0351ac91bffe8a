/*
 * A ViewPager whose touch interception depends on a flag. While isInterceptTouchEvent is false,
 * which is the default, it claims every touch before its children see it and reports each touch it
 * handles to an optional listener before normal paging. When the flag is true, stock ViewPager
 * interception applies and the listener is not called.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollByViewpager extends ViewPager {

    private static final String TAG = "ScrollByViewpager";

    /**
     * False by default, so children receive no touches until setInterceptTouchEvent(true) is
     * called.
     */
    private boolean isInterceptTouchEvent = false;
    private OnViewPagerTouchEvent mOnViewPageTouchEvent;

    public ScrollByViewpager(Context context) {

        super(context);
    }

    public ScrollByViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isInterceptTouchEvent) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener sees the raw event first; the event still goes to ViewPager, so paging
        // keeps working.
        if (!isInterceptTouchEvent && null != mOnViewPageTouchEvent) {
            mOnViewPageTouchEvent.onTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        isInterceptTouchEvent = interceptTouchEvent;
    }

    public void setOnViewPageTouchEvent(OnViewPagerTouchEvent onViewPageTouchEvent) {
        mOnViewPageTouchEvent = onViewPageTouchEvent;
    }

    public interface OnViewPagerTouchEvent {
        void onTouch(MotionEvent ev);
    }
}
