/*
 * Supplies the forgot-password screen's layout to BaseActivity, with empty view, parameter and
 * business hooks, so it adds no behaviour beyond its layout.
 */
package com.solmevia.imdsk.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;

/**
 * <pre>
 * 描述：忘记密码
 * </pre>
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle parms, Intent data) {

    }

    @Override
    public void doBusiness(Context context) {

    }
}
