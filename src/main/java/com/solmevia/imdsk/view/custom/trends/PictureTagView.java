/*
 * Builds one tag in code: a horizontal, vertically centred row with a 16-px white dot in a thin
 * dark ring, then the name in a rounded translucent label 4 dp to its right. The view only keeps
 * the name, id and movable flag for callers, while PictureTagLayout positions and drags it.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One tag on a picture: a white dot (at 8 px from its left edge) and the tag name in a dark
 * label. Movable tags can be dragged inside their PictureTagLayout.
 */
public class PictureTagView extends RelativeLayout {

    private final String mShare;
    private final String mBrandId;
    private final boolean isCanMove;

    public PictureTagView(Context context, String name, String brandId, boolean canMove) {
        super(context);
        mShare = name;
        mBrandId = brandId;
        isCanMove = canMove;
        // Density turns dp sizes into pixels for the ring, padding, radius and gap. The dot's 16
        // by 16 stays in raw pixels, which matches PictureTagLayout's fixed 8-px offset to the
        // dot's centre.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout ll_base = new LinearLayout(context);
        ll_base.setGravity(Gravity.CENTER_VERTICAL);
        View dot = new View(context);
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(0xFFFFFFFF);
        // The ring width is one dp cut to whole pixels, e.g. 2 at density 2.75.
        dotBg.setStroke((int) density, 0x66000000);
        dot.setBackground(dotBg);
        ll_base.addView(dot, new LinearLayout.LayoutParams(16, 16));
        TextView tv_name = new TextView(context);
        tv_name.setText(name);
        // This size is in sp, so it follows the user's font scale.
        tv_name.setTextSize(12);
        tv_name.setTextColor(0xFFFFFFFF);
        tv_name.setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
        GradientDrawable nameBg = new GradientDrawable();
        nameBg.setColor(0x99000000);
        nameBg.setCornerRadius(12 * density);
        tv_name.setBackground(nameBg);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = (int) (4 * density);
        ll_base.addView(tv_name, nameParams);
        addView(ll_base);
    }

    /** 标签名 */
    public String getShare() {
        return mShare;
    }

    /** 标签id, 自定义标签为 "" */
    public String getBrandId() {
        return mBrandId;
    }

    public boolean isCanMove() {
        return isCanMove;
    }
}
