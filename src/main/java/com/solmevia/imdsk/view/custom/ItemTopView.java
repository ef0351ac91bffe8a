/*
 * Inflates a top strip layout and lets callers resize its inner RelativeLayout. setTopHeight
 * forces the width to MATCH_PARENT and sets the height in pixels on each call.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;

/**
 * Item顶部
 *
 */
public class ItemTopView extends LinearLayout {
    private static final String TAG = "VowBottomView";
    private RelativeLayout rl_top;

    public ItemTopView(Context context) {
        this(context, null);
    }

    public ItemTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = inflate(context, R.layout.view_item_top, this);
        rl_top = (RelativeLayout) rootView.findViewById(R.id.rl_view_item_top_base);
    }

    public void setTopHeight(int height) {
        // LayoutParams resolves to LinearLayout.LayoutParams through the superclass, so the inner
        // layout's params must be of that type for the cast.
        LayoutParams params = (LayoutParams) rl_top.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = height;
        rl_top.setLayoutParams(params);
    }
}
