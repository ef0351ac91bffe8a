/*
 * Draws a horizontal bar in three passes on each onDraw. A translucent white track covers the
 * whole view, a blue fill shows progress over max, and narrow white marks divide the bar. Each
 * setter stores its value and calls invalidate.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin playback bar: fills progress / max of its width. setfArcNum(n) draws n evenly spaced
 * section marks (0 = none).
 */
public class ProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private int mMax = 100;
    private int mArcNum;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setfMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setfArcNum(int arcNum) {
        mArcNum = arcNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        mPaint.setColor(0x66FFFFFF);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(0xFF62A8FD);
        // The ratio is clamped to 0..1 and is 0 when max is zero or negative, so progress 150 of
        // 100 fills the full width and -5 fills nothing.
        float ratio = mMax <= 0 ? 0 : Math.min(1f, Math.max(0f, (float) mProgress / mMax));
        canvas.drawRect(0, 0, w * ratio, h, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        for (int i = 1; i <= mArcNum; i++) {
            // n marks split the width into n + 1 equal parts, e.g. 3 marks on 400 px fall at 100,
            // 200 and 300, each 2 px wide.
            float x = w * i / (mArcNum + 1f);
            canvas.drawRect(x - 1, 0, x + 1, h, mPaint);
        }
    }
}
