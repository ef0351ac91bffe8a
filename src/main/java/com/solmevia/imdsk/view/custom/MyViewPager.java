/*
 * Lets callers register a single page listener of the class's own interface.
 * setOnPageChangeListener first removes the previous adapter. It then wraps the new listener in a
 * ViewPager.OnPageChangeListener that forwards all three callbacks and adds it to the pager.
 * mBridge keeps that adapter so the next call can remove it.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager with its own page-change listener type (one listener at a time); touch handling as
 * HackyViewPager's.
 */
public class MyViewPager extends HackyViewPager {

    /**
     * The adapter currently added to the pager, or null when none is set.
     */
    private ViewPager.OnPageChangeListener mBridge;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        if (mBridge != null) removeOnPageChangeListener(mBridge);
        mBridge = null;
        // Passing null only removes the current adapter and leaves the pager with none from this
        // class.
        if (listener == null) return;
        mBridge = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        addOnPageChangeListener(mBridge);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
