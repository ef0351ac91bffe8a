/*
 * A button-like layout with a text label and an optional icon, set up from XML attributes and
 * later through setText. A drawable icon is drawn left of the text inside the TextView, and the
 * separate ImageView is hidden. A URL icon instead loads into that ImageView at a fixed square
 * size. A styleable flag makes both setup and setText apply MyUiUtils.changeColorBg to the
 * background layout.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.util.MyUiUtils;

/**
 * 带Icon Button
 *
 */
public class IconBtnView extends RelativeLayout {
    private static final String TAG = "IconBtnView";

    private RelativeLayout rl_bg;
    private TextView tv_text;
    private ImageView iv_icon;

    private Drawable mIcon;
    private String mText;
    private boolean isChangeBg;
    private Context mContext;

    public IconBtnView(Context context) {
        this(context, null);
    }

    public IconBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View rootView = inflate(context, R.layout.view_icon_btn, this);
        rl_bg = (RelativeLayout) rootView.findViewById(R.id.rl_icon_btn_bg);
        tv_text = (TextView) rootView.findViewById(R.id.tv_icon_btn_text);
        iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon_btn_icon);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconBtnView);

        // styleable indices: 0 = background flag, 1 = icon, 2 = text
        mIcon = typedArray.getDrawable(1);
        mText = typedArray.getString(2);
        isChangeBg = typedArray.getBoolean(0, false);
        // Values are already copied into fields, so the array is released before initView uses
        // them.
        typedArray.recycle();
        // Used as both width and height when a URL icon is loaded.
        mIconWidth = (int) mContext.getResources().getDimension(R.dimen.margins_base_20);
        initView(context);
    }

    private void initView(Context context) {
        tv_text.setText(mText);

        if (mIcon != null) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first.
            mIcon.setBounds(0, 0, mIcon.getMinimumWidth(), mIcon.getMinimumHeight());
            tv_text.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.margins_base_8));
            tv_text.setCompoundDrawables(mIcon, null, null, null);
            // Hidden so that only the compound icon shows.
            iv_icon.setVisibility(GONE);
        }
        if (isChangeBg) {
            MyUiUtils.changeColorBg(rl_bg);
        }
    }
    private int mIconWidth;

    public void setText(String text, String url) {
        tv_text.setText(text);
        // An empty or null URL hides the image view; any compound drawable set earlier stays on
        // the text.
        if (TextUtils.isEmpty(url)) {
            iv_icon.setVisibility(GONE);
        } else {
            GlideImageLoader.loadSize(mContext, url, iv_icon, mIconWidth, mIconWidth);
            iv_icon.setVisibility(VISIBLE);
        }
    }

    public void setText(String text, Drawable drawable) {
        tv_text.setText(text);

        // A null drawable leaves the earlier compound drawable and the ImageView visibility as
        // they were.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_text.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_8));
            tv_text.setCompoundDrawables(drawable, null, null, null);
            iv_icon.setVisibility(GONE);
        }
        // The background change runs again on every call while the flag is set.
        if (isChangeBg) {
            MyUiUtils.changeColorBg(rl_bg);
        }
    }
}
