/*
 * Adds a drawn clear button and a shake effect to an EditText. The view watches its own text, and
 * both focus changes and text changes call updateClearIcon. That method puts the clear drawable in
 * the right compound slot only while the field is focused and not empty. onTouchEvent treats a
 * finger lifted over the right padding area, while that drawable is shown, as a tap on it. It
 * empties the text, which in turn hides the icon.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * EditText with a clear button on the right while it has focus and text; setShakeAnimation
 * shakes it sideways to point at a wrong input.
 */
public class ClearWriteEditText extends EditText implements TextWatcher {

    /**
     * Created once with fixed 18dp bounds, since setCompoundDrawables needs bounds already set;
     * the identity check in onTouchEvent relies on this single instance.
     */
    private final Drawable mClearDrawable;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18dp in pixels, e.g. 54 px at density 3.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ClearDrawable();
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // Keeps the left, top and bottom drawables from the layout and replaces only the right
        // slot.
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable's width and its padding, so an x beyond
        // width minus that lands on the icon column. Only ACTION_UP counts; the down and move
        // events still reach EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing the text fires onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** 输入有误时左右晃动 */
    public void setShakeAnimation() {
        // CycleInterpolator follows a sine, so the translation swings between -10dp and +10dp and
        // ends back at 0.
        TranslateAnimation shake = new TranslateAnimation(0, 10 * getResources().getDisplayMetrics().density, 0, 0);
        // Five full swings in 1000 ms, 200 ms each.
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** grey circle with a white cross */
    private static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            // The circle fills the bounds width. The cross arms reach 0.4 of the radius from the
            // centre and are a quarter radius thick, e.g. r = 27 px gives half-arms of 10.8 px and
            // a 6.75 px stroke.
            float r = getBounds().width() / 2f, c = getBounds().exactCenterX(), cy = getBounds().exactCenterY();
            mPaint.setColor(0xFFC2C2C2);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(c, cy, r, mPaint);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStrokeWidth(r / 4);
            float a = r * 0.4f;
            canvas.drawLine(c - a, cy - a, c + a, cy + a, mPaint);
            canvas.drawLine(c - a, cy + a, c + a, cy - a, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
