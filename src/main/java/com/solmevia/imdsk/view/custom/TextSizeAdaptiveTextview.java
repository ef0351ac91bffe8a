/*
 * Shrinks the text one pixel at a time from the size it had at construction until it measures
 * within the content width, stopping at half that size. It refits after each layout, and after
 * each text change once the view has a width.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text size (down to half the XML size) until the text fits
 * its width.
 */
public class TextSizeAdaptiveTextview extends TextView {

    private float mMaxTextSize;

    public TextSizeAdaptiveTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeAdaptiveTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captured once, so a size that fitText sets later never becomes the new upper bound.
        mMaxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) fitText();
    }

    private void fitText() {
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || mMaxTextSize <= 0) return;
        String text = getText().toString();
        // Trying sizes on a copy leaves the displayed paint untouched.
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        while (size > mMaxTextSize / 2 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Setting only on change avoids a loop, since setTextSize lays the view out again and
        // fitText runs once more.
        if (size != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
