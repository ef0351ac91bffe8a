/*
 * Inflates a bottom strip layout and lets callers resize its inner RelativeLayout. setBottomHeight
 * forces the width to MATCH_PARENT and sets the height in pixels, replacing both dimensions on
 * every call.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;

/**
 * Item底部
 *
 */

public class ItemBottomView extends LinearLayout {
    private static final String TAG = "VowBottomView";
    private RelativeLayout rl_bottom;

    public ItemBottomView(Context context) {
        this(context, null);
    }

    public ItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = inflate(context, R.layout.view_item_bottom, this);
        rl_bottom = (RelativeLayout) rootView.findViewById(R.id.rl_view_item_bottom_base);
    }

    public void setBottomHeight(int height) {
        // LayoutParams resolves to LinearLayout.LayoutParams through the superclass, so the inner
        // layout's params must be of that type for the cast to succeed.
        LayoutParams params = (LayoutParams) rl_bottom.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = height;
        rl_bottom.setLayoutParams(params);
    }

}
