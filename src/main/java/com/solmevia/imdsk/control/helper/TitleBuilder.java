/*
 * Fluent helper over a title bar layout. Both constructors find the bar with id rl_title and cache
 * its child views once, and each setter changes one part of the bar and returns this so that calls
 * can chain. The Activity is kept for the status bar height, image loading and finish(). If the
 * layout lacks rl_title, the constructors throw a NullPointerException on the first child lookup.
 * build returns the same bar view as getView_title.
 */
package com.solmevia.imdsk.control.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;

import pers.genda.util.DisplayUtil;

public class TitleBuilder {

    private static final String TAG = "TitleBuilder";
    private View view_title;
    private TextView tv_des;
    private ImageView iv_title_image;
    private ImageView iv_left;
    private ImageView iv_right;
    private TextView tv_right_text;
    private RelativeLayout rl_right, rl_back;
    private Activity mContext;

    /**
     * Searches only below the passed view, so the bar can come from a layout that is not the
     * activity's content view.
     */
    public TitleBuilder(View view, Activity activity) {
        mContext = activity;
        view_title = view.findViewById(R.id.rl_title);

        tv_des = (TextView) view_title.findViewById(R.id.tv_title_des);

        iv_left = (ImageView) view_title.findViewById(R.id.iv_title_left);
        iv_right = (ImageView) view_title.findViewById(R.id.iv_title_right);
        rl_right = (RelativeLayout) view_title.findViewById(R.id.rl_title_right);
        rl_back = (RelativeLayout) view_title.findViewById(R.id.rl_title_back);
        tv_right_text = (TextView) view_title.findViewById(R.id.tv_title_right_text);
        iv_title_image = (ImageView) view_title.findViewById(R.id.iv_title_image);

    }

    public TitleBuilder(Activity activity) {
        mContext = activity;
        // Searches the activity's whole content view, so the first view with id rl_title is used.
        view_title = activity.findViewById(R.id.rl_title);

        iv_left = (ImageView) view_title.findViewById(R.id.iv_title_left);
        iv_right = (ImageView) view_title.findViewById(R.id.iv_title_right);
        tv_des = (TextView) view_title.findViewById(R.id.tv_title_des);
        rl_right = (RelativeLayout) view_title.findViewById(R.id.rl_title_right);
        rl_back = (RelativeLayout) view_title.findViewById(R.id.rl_title_back);
        tv_right_text = (TextView) view_title.findViewById(R.id.tv_title_right_text);
        iv_title_image = (ImageView) view_title.findViewById(R.id.iv_title_image);
    }


    /**
     * 设置标题栏添上系统状态栏间隙
     *
     * @return
     */
    public TitleBuilder setTitlePaddingStatus() {
        // The cast requires the bar's parent to be a RelativeLayout. The top margin is set to the
        // status bar height, and the other three margins are reset to 0.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view_title.getLayoutParams();
        param.setMargins(0,DisplayUtil.getStatusHeight(mContext),0,0);
        view_title.setLayoutParams(param);
        return this;
    }

    public TitleBuilder goneIVLeft() {
        iv_left.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilder setIVLeftBackground(int resId) {
        iv_left.setImageResource(resId);
        return this;
    }

    /**
     * 设置标题栏文字内容
     *
     * @param des
     * @return
     */
    public TitleBuilder setTitleDes(String des) {
        // A null or empty string hides the text instead of showing an empty title.
        if (TextUtils.isEmpty(des)) {
            tv_des.setVisibility(View.GONE);
        } else {
            tv_des.setVisibility(View.VISIBLE);
            tv_des.setText(des);
        }
        return this;
    }

    /**
     * 设置标题栏文字按钮的点击事件
     *
     * @param onClickListener
     * @return
     */
    public TitleBuilder setTitleOnClickListener(View.OnClickListener onClickListener) {
        tv_des.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置标题图标按钮的点击事件
     *
     * @param onClickListener
     * @return
     */
    public TitleBuilder setTitleImageOnClickListener(View.OnClickListener onClickListener) {
        iv_title_image.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置标题栏的字体大小，颜色
     *
     * @param size
     * @return
     */
    public TitleBuilder setTitleDesSize(float size, int color) {
        // Always makes the text visible; a size or color of 0 keeps the current value, so a fully
        // transparent color of 0 cannot be set through this method.
        tv_des.setVisibility(View.VISIBLE);
        if (size != 0) {
            tv_des.setTextSize(size);
        }
        if (color != 0) {
            tv_des.setTextColor(color);
        }
        return this;
    }

    /**
     * 开关标题栏开关
     *
     * @param isShow
     * @return
     */
    public TitleBuilder setTitleShow(boolean isShow) {
        // Toggles the title text and the right icon together, but not the right container
        // rl_right.
        if (isShow) {
            tv_des.setVisibility(View.VISIBLE);

            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
            tv_des.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置标题图片
     *
     * @param url
     * @return
     */
    public TitleBuilder setTitleImage(String url) {
        // The image view is made visible before loading starts, so it is shown even while the
        // image loads or if loading fails.
        iv_title_image.setVisibility(View.VISIBLE);
        GlideImageLoader.load(mContext, url, iv_title_image);
        return this;
    }

    /**
     * 隐藏标题图片
     *
     * @return
     */
    public TitleBuilder goneTitleImage() {
        iv_title_image.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示标题图片
     *
     * @return
     */
    public TitleBuilder showTitleImage() {
        iv_title_image.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 隐藏标题右边图标按钮
     *
     * @return
     */
    public TitleBuilder goneIVRight() {
        // Hides the whole right container, including the right-hand text, while showRightText
        // hides only the icon inside it.
        rl_right.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示标题右边图标按钮
     *
     * @return
     */
    public TitleBuilder showIVRight() {
        rl_right.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 显示标题栏右侧文字
     *
     * @return
     */
    public TitleBuilder showRightText(String text) {
        // The icon is hidden so the text takes its place in the same right-hand slot.
        iv_right.setVisibility(View.GONE);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(text);
        return this;
    }


    /**
     * 设置标题栏返回按钮的点击事件
     *
     * @param onClickListener
     * @return
     */
    public TitleBuilder setLeftOnClickListener(View.OnClickListener onClickListener) {
        rl_back.setOnClickListener(onClickListener);
        return this;
    }


    public TitleBuilder setLeftOnClickListener(final boolean isFinish) {
        // This replaces any earlier back listener; when isFinish is false, clicks are still
        // consumed but do nothing.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinish) {
                    mContext.finish();
                }
            }
        });
        return this;
    }

    /**
     * 设置标题栏右侧按钮的点击事件
     *
     * @param onClickListener
     * @return
     */
    public TitleBuilder setRightOnClickListener(View.OnClickListener onClickListener) {
        rl_right.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置标题栏右侧文字按钮的点击事件
     *
     * @param onClickListener
     * @return
     */
    public TitleBuilder setRightTextOnClickListener(View.OnClickListener onClickListener) {
        tv_right_text.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置标题栏右侧按钮的资源
     *
     * @param resID
     * @return
     */
    public TitleBuilder setRightRes(int resID) {
        iv_right.setImageResource(resID);
        return this;
    }

    /**
     * 隐藏标题栏
     *
     * @return
     */
    public TitleBuilder goneTitle() {
        view_title.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示标题栏
     *
     * @return
     */
    public TitleBuilder showTitle() {
        view_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 开关标题栏
     *
     * @param isShow
     * @return
     */
    public TitleBuilder showTitle(boolean isShow) {
        // Delegates to the no-argument showTitle or goneTitle, so the effect is the same as
        // calling them directly.
        if (isShow) {
            return showTitle();
        } else {
            return goneTitle();
        }
    }

    /**
     * 设置标题栏背景
     *
     * @param resId
     * @return
     */
    public TitleBuilder setTitleBackground(int resId) {
        view_title.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置标题栏透明度
     *
     * @param alpha
     * @return
     */
    public TitleBuilder setTitleBackgroundAlpha(float alpha) {
        // Alpha applies to the whole bar, including its icons and text, not only the background.
        view_title.setAlpha(alpha);
        return this;
    }


    public ImageView getIv_title_image() {
        return iv_title_image;
    }

    public TextView getTv_des() {
        return tv_des;
    }

    public View getView_title() {
        return view_title;
    }

    public View build() {
        return view_title;
    }
}
