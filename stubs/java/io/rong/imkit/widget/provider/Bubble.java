// Part of the RongCloud IMKit stand-in: the look of the kit's own message bubbles.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

final class Bubble {
    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(16);
        view.setMaxWidth(dp(context, 240));
        view.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
        return view;
    }

    /** Blue with white text for sent messages, white with dark text for received ones. */
    static void paint(TextView view, boolean sent) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(view.getContext(), 8));
        shape.setColor(sent ? Color.rgb(0x62, 0xa8, 0xfd) : Color.WHITE);
        view.setBackground(shape);
        view.setTextColor(sent ? Color.WHITE : Color.rgb(0x43, 0x42, 0x4a));
    }
}
