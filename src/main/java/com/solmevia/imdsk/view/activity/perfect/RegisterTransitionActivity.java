/*
 * Shows a registration transition screen built from page data restored out of the saved-instance
 * bundle, and sends one request when its bottom button is tapped. initParams reads the bean, and
 * doBusiness then fills titles, tips and images from it and sets colours from its sex value. The
 * button click goes through request; the work runs in doInBackground and the outcome comes back to
 * onSuccess or onFailure under the same request type. The bean is the only state these steps
 * share, so it must be set before doBusiness reads it.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.callback.pageData.PageDataRegisterTransitionBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.custom.CircleImageView;

public class RegisterTransitionActivity extends BaseActivity {
    private static final String TAG = "RegisterTransitionActiv";

    // 注册转场页  底部按钮点击
    private static final int REGISTER_TRANSITION = 11;


    // 按钮根布局
    @BindView(R.id.ll_register_transition_btn)
    LinearLayout ll_btn;

    // title
    @BindView(R.id.tv_register_transition_title)
    TextView tv_title;
    // 留言
    @BindView(R.id.tv_register_transition_message)
    TextView tv_message;
    // 头像背景
    @BindView(R.id.iv_register_transition_portrait_bg)
    ImageView iv_portrait_bg;
    // 头像
    @BindView(R.id.iv_register_transition_portrait)
    CircleImageView iv_portrait;
    // 排提示
    @BindView(R.id.tv_register_transition_tip_one)
    TextView tv_tip_one;
    @BindView(R.id.tv_register_transition_tip_two)
    TextView tv_tip_two;
    @BindView(R.id.tv_register_transition_tip_three)
    TextView tv_tip_three;
    // 中间的图片
    @BindView(R.id.iv_register_transition_img)
    ImageView iv_middle_img;

    // 按钮标题
    @BindView(R.id.tv_register_transition_btn_action)
    TextView tv_btn_action;


    /**
     * Set only in initParams, and only from a non-null saved-instance bundle; doBusiness and
     * doInBackground dereference it, so it must be present by then.
     */
    private PageDataRegisterTransitionBean mPageDataBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_transition;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {
        // Without a bundle the bean stays null.
        if (savedInstanceState != null) {
            mPageDataBean = getPageData(savedInstanceState, PageDataRegisterTransitionBean.class);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        // The sex value from the page data sets the title and message colours here, and the button
        // and portrait background colours further down.
        MyUiUtils.changeTextColor(mContext, tv_title, mPageDataBean.getSex());
        MyUiUtils.changeTextColor(mContext, tv_message, mPageDataBean.getSex());

        // The middle image and the portrait are both loaded from URLs held in the page data.
        GlideImageLoader.load(mContext, mPageDataBean.getTips().getImage(), iv_middle_img);
        tv_title.setText(mPageDataBean.getNickName());
        tv_message.setText(mPageDataBean.getTips().getIntro());
        // Each of the three tip views is filled and made visible only when its text is non-empty;
        // otherwise it keeps the visibility it already has.
        if (!TextUtils.isEmpty(mPageDataBean.getTips().getAvat1())) {
            tv_tip_one.setText(mPageDataBean.getTips().getAvat1());
            tv_tip_one.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mPageDataBean.getTips().getAvat2())) {
            tv_tip_two.setText(mPageDataBean.getTips().getAvat2());
            tv_tip_two.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mPageDataBean.getTips().getAvat3())) {
            tv_tip_three.setText(mPageDataBean.getTips().getAvat3());
            tv_tip_three.setVisibility(View.VISIBLE);
        }

        GlideImageLoader.load(mContext, mPageDataBean.getHead_pic(), iv_portrait);
        MyUiUtils.changeColorBg(mPageDataBean.getSex(), ll_btn);
        MyUiUtils.changeColorBg(mPageDataBean.getSex(), iv_portrait_bg);
        tv_btn_action.setText(mPageDataBean.getTips().getBtn());
    }

    @Override
    public Object doInBackground(int requestType, String url) throws HttpException {
        // An unknown request type returns null.
        Object object = null;
        switch (requestType) {
            case REGISTER_TRANSITION:
                // Sends the token held in the page data; the returned object reaches onSuccess
                // under the same request type.
                object = mUncleAction.registerTransition(mPageDataBean.getToken());
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        switch (requestType) {
            case REGISTER_TRANSITION:
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int error, Object msg) {
        // Failure handling is left to BaseActivity.
        super.onFailure(requestType, error, msg);
    }

    @OnClick({R.id.ll_register_transition_btn})
    public void requestRegister(View view) {
        // Reached through the click listener that the view binding attaches to ll_btn.
        request(REGISTER_TRANSITION);
    }

    @Override
    public void onBackPressed() {
        // The flag is set first, so it is already in place when the default back handling runs.
        setQuitBackPressed(true);
        super.onBackPressed();
    }
}
