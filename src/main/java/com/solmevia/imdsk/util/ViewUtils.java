/*
 * Shows or hides several views in one call; a null view makes setVisibility throw.
 */
package com.solmevia.imdsk.util;

import android.view.View;

/**
 * 视图相关的快捷方法.
 */
public class ViewUtils {

    public static void setVisible(View... views) {
        for (View v: views)
            v.setVisibility(View.VISIBLE);
    }

    public static void setGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
