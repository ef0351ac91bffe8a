package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * Bottom tab of the main screen: no radio circle, icon above text, and a red badge at the top
 * right when setUnreadNumber is given a count above 0 (99+ above 99).
 */
public class TabRadioButton extends RadioButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mUnreadNumber;

    public TabRadioButton(Context context) {
        this(context, null);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnreadNumber(int number) {
        mUnreadNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mUnreadNumber <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        String text = mUnreadNumber > 99 ? "99+" : String.valueOf(mUnreadNumber);
        float radius = 8 * density;
        float halfW = Math.max(radius, mPaint.measureText(text) / 2 + 4 * density);
        float cx = getWidth() / 2f + 14 * density, cy = radius + 2 * density;
        mPaint.setColor(0xFFFF6569);
        canvas.drawRoundRect(cx - halfW, cy - radius, cx + halfW, cy + radius, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
