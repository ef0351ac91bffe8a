/*
 * Shows a countdown in this TextView: downSecondWithMill stores an end time on the uptime clock
 * and starts a tick that reposts itself every 100 ms, rewriting the text until the time is up and
 * then showing the first title. Detaching from the window removes the pending tick.
 */
package com.solmevia.imdsk.view.custom.time;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown text: downSecondWithMill(n) counts n seconds down to 0 in tenths ("1.9"), then shows
 * the first title again.
 */
public class TimeDownView extends TextView {

    private String mFirstTitle = "";
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The remaining time is recomputed from the clock on each tick, so late ticks never
            // add up to drift; 1900 ms left shows "1.9".
            long left = mEndTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                setText(mFirstTitle);
                return;
            }
            setText(String.format(Locale.CHINA, "%.1f", left / 1000f));
            postDelayed(this, 100);
        }
    };

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstTitle(String title) {
        mFirstTitle = title;
    }

    public void downSecondWithMill(int seconds) {
        // Drops the pending tick of any earlier countdown, so a restart never runs two loops at
        // once.
        removeCallbacks(mTick);
        mEndTime = SystemClock.uptimeMillis() + seconds * 1000L;
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
