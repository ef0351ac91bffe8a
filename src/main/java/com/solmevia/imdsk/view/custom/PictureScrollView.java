/*
 * While sliding is switched off, the ScrollView neither takes touches from its children nor
 * scrolls on its own touches, so drags stay with the content.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView around a tagged picture; setCanSlide(false) freezes it so drags reach the tags.
 */
public class PictureScrollView extends ScrollView {

    private boolean isCanSlide = true;

    public PictureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSlide(boolean canSlide) {
        isCanSlide = canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With isCanSlide false, && short-circuits, so ScrollView's handler is not called and its
        // drag state is not updated.
        return isCanSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanSlide && super.onTouchEvent(ev);
    }
}
