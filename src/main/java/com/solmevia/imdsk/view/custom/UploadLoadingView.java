/*
 * Stacks a spinner over one line of text in a dark, rounded, padded box. Callers change only that
 * text, either to a free message or to an upload percentage.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dark rounded box with a spinner and a line of text showing an upload's progress or result.
 */
public class UploadLoadingView extends LinearLayout {

    private final TextView tv_message;

    public UploadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at about 80 percent opacity.
        bg.setColor(0xCC000000);
        // The corner radius is half the padding, i.e. 8 dp.
        bg.setCornerRadius(pad / 2f);
        setBackground(bg);
        addView(new ProgressBar(context));
        tv_message = new TextView(context);
        tv_message.setTextColor(0xFFFFFFFF);
        tv_message.setGravity(Gravity.CENTER);
        tv_message.setPadding(0, pad / 2, 0, 0);
        tv_message.setText("上传中");
        addView(tv_message);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    public void setProgressNumber(int percent) {
        // Replaces any text set by setMessage; the percent is shown as given, e.g. 45 gives "上传中
        // 45%".
        tv_message.setText("上传中 " + percent + "%");
    }
}
