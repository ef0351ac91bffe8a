/*
 * Shows a count in a red badge, or hides the view when the count is zero or below.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Red unread badge: hidden at 0, shows the count (99+ above 99).
 */
public class UnreadDropView extends TextView {

    public UnreadDropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadDropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF6569);
        // A 9 dp corner radius on an 18 dp minimum height makes a one-digit badge a circle and
        // wider counts a pill.
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // Starts hidden until a positive count arrives.
        changeUnread(0);
    }

    public void changeUnread(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        // Example: 100 shows "99+", 7 shows "7".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
