/*
 * Payment step screen that offers two payment buttons and, once an AliEngine payment succeeds,
 * stores a token and moves on to the main screen. initParams reads the login response, step
 * number, first-login flag and token from the launch bundle, and doBusiness then builds the views
 * from them and creates the WeixinEngine. The ali button pays through the AliEngine singleton and
 * handles success here. The weixin button hands an order and an attach bean to WeixinEngine, whose
 * outcome is not handled in this class.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.AliEngine;
import com.solmevia.imdsk.control.engine.WeixinEngine;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class PerfectPayActivity extends BaseActivity {

    private static final String TAG = "PerfectPayActivity";

    @BindView(R.id.view_perfect_pay)
    PerfectTitleView view_perfect_pay;

    @BindView(R.id.tv_perfect_pay_des_one)
    TextView tv_des_one;

    @BindView(R.id.tv_perfect_pay_des_two)
    TextView tv_des_two;

    /**
     * Read from the launch bundle; when true, the title view's last-time label is made visible.
     */
    private boolean isNoFirstLogin;
    /**
     * Login response passed under "perfect_info". Its step_info list supplies the two description
     * texts, and its msg and status go into the weixin attach bean.
     */
    private LoginResponse mShowLoginResponse;
    private int mStep;
    private WeixinEngine mWeixinEngine;
    /**
     * Token from the bundle. It is written to preferences after an ali payment succeeds and is
     * also set on the weixin order.
     */
    private String mToken;

    @Override
    public int getContentViewId() {
        return R.layout.activity_perfect_pay;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle parms, Intent intent) {
        // The bundle must carry "perfect_info", because initView dereferences the response without
        // checks.
        if (parms != null) {
            mShowLoginResponse = parms.getParcelable("perfect_info");
            isNoFirstLogin = parms.getBoolean("perfect_no_first_login");
            mStep = parms.getInt("perfect_step");
            mToken = parms.getString("perfect_step_token");

        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        setQuitBackPressed(true);

        initView();

        // The engine is created after initView, so the weixin button depends on doBusiness having
        // run before any click.
        mWeixinEngine = new WeixinEngine(this);
    }

    private void initView() {
        view_perfect_pay.changeNext(false);
        view_perfect_pay.setShowInfo(mShowLoginResponse, mStep);

        // step_info needs at least four entries: index 2 fills the first description and index 3
        // the second, and a shorter list throws IndexOutOfBoundsException.
        tv_des_one.setText(mShowLoginResponse.getData().getStep_info().get(2));
        tv_des_two.setText(mShowLoginResponse.getData().getStep_info().get(3));

        setQuitBackPressed(true);

        if (isNoFirstLogin) view_perfect_pay.getTv_last_time().setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_perfect_pay_ali)
    public  void onClick_pay_ali(View view){


        // The callback is registered before payOrders, so it is in place when the result arrives.
        AliEngine aliEngine = AliEngine.getInstance(this);
        aliEngine.setOnAliPayOrdersCallback(new AliEngine.OnAliPayOrdersCallback() {
            @Override
            public void onSuccess() {
                CLog.d(TAG, "...   pay success");
                // The token is saved only on success. MainUI is then opened and this screen is
                // finished, so back does not return to the payment step.
                SpUtils.put("unclekon_token", mToken, mContext);

                startActivity(MainUI.class);
                finish();
            }

            @Override
            public void onFail(String result) {

            }
        });

        PayBean payBean = new PayBean();
        payBean.setSubject(1);
        aliEngine.payOrders(payBean);
    }

    @OnClick(R.id.btn_perfect_pay_weixin)
    public void onClick_pay_weixin(View view){
        PayBean payBean = new PayBean();
        payBean.setDescription(1);
        payBean.setToken(mToken);

        // The attach bean carries the login message, the status from the response data, and the
        // constant 1.
        WeixinEngine.WeixinPayAttachBean payAttachBean = new WeixinEngine.WeixinPayAttachBean(mShowLoginResponse.getMsg(),
                mShowLoginResponse.getData().getStatus(), 1);

        mWeixinEngine.sendOrder(payBean, payAttachBean);
    }
}
