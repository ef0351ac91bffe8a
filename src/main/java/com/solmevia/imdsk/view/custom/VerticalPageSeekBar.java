/*
 * Runs a horizontal SeekBar on swapped dimensions and rotates its drawing so it stands upright.
 * Touches are mapped from the vertical position to progress here, and setProgress forces a size
 * pass to re-place the thumb.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Vertical SeekBar (minimum at the bottom). Dragging it reports the new progress to an
 * IOnSeekBarPageChangeListener.
 */
public class VerticalPageSeekBar extends SeekBar {

    private IOnSeekBarPageChangeListener mListener;

    public VerticalPageSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarPageChangeListener(IOnSeekBarPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are passed swapped so the superclass measures a bar as long as this view is tall;
        // the result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The swapped size makes the superclass track length match the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the rotation, the bar's start lands at the bottom edge, putting the minimum there.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // the thumb moves only after a size change when drawn rotated
        if (getWidth() > 0) onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Keeps parents from taking the gesture until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                // The horizontal paddings serve the vertical axis because the bar is drawn
                // rotated.
                int height = getHeight() - getPaddingLeft() - getPaddingRight();
                float y = Math.max(0, Math.min(height, event.getY() - getPaddingLeft()));
                // Top gives the maximum and bottom gives 0; e.g. max 100, track 200 px, touch 50
                // px down gives 100 - 25 = 75.
                int progress = height <= 0 ? 0 : getMax() - (int) (getMax() * y / height);
                if (progress != getProgress()) {
                    setProgress(progress);
                    if (mListener != null) mListener.setSeekBarPageChanged(progress);
                }
                break;
        }
        return true;
    }

    public interface IOnSeekBarPageChangeListener {
        void setSeekBarPageChanged(int progress);
    }
}
