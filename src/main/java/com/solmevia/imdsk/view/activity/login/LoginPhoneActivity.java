/*
 * Logs a user in with a phone number and a password. Text watchers on both fields give early
 * feedback: a number of exactly 11 characters is checked against a regex, and a password
 * containing a space brings a toast and a shake. Pressing login copies both fields into mUsername
 * and mPassword, shows the loading dialog and issues LOGIN_PHONE. doInBackground reads those two
 * fields, so they must be set before that request. On success the uid, sex, total steps and token
 * are saved with SpUtils and startPerfectActivity is called; on failure only the dialog is closed,
 * after the base handling.
 */
package com.solmevia.imdsk.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.view.custom.ClearWriteEditText;
import com.solmevia.imdsk.view.dialog.LoadingDialog;

import pers.genda.util.KeyBoardUtils;
import pers.genda.util.RegexUtils;
import pers.genda.util.SpUtils;

/**
 * < 注释: 手机号码登录 ></> <br/>
 */

public class LoginPhoneActivity extends BaseActivity {

    // 日志标签
    private static final String TAG = "LoginPhoneActivity";
    // 请求标示：登录
    private static final int LOGIN_PHONE = 11;

    /**
     * Filled by LoginPhoneActivity_ViewBinding and set back to null by its unbind, so it is only
     * usable between bind and unbind.
     */
    @BindView(R.id.et_login_phone_number)
    ClearWriteEditText et_username;
    @BindView(R.id.et_login_phone_password)
    ClearWriteEditText et_password;

    /**
     * Snapshot of the two fields taken in onClick_login; doInBackground sends these values, not
     * the live field text.
     */
    private String mUsername;
    private String mPassword;

    /**
     * Created in doBusiness; onSuccess, onFailure and onClick_login all assume it already exists.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        mLoadingDialog = new LoadingDialog(mContext);
        // Registers the field so its edits reach onTextChanged, which then switches on the view
        // id.
        addTextWatcher(et_username);
        addTextWatcher(et_password);
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.et_login_phone_number:
                // Only a length of exactly 11 is checked, so shorter or longer input gets no
                // feedback here; onClick_login itself does no format check.
                if (s.length() == 11) {
                    // 判断电话号码格式
                    if (RegexUtils.verifyPhoneNumber(s.toString().trim())) {
                        KeyBoardUtils.closeKeybord(et_username, mContext);
                    } else {
                        showToast(R.string.unlawful_phone);
                        et_username.setShakeAnimation();
                    }
                }
                break;
            case R.id.et_login_phone_password:
                // Runs on every edit, so each keystroke made while a space remains repeats the
                // toast and the shake.
                if (s.toString().contains(" ")) {
                    showToast(R.string.login_name_contains_spacing);
                    et_password.setShakeAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求
     */
    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case LOGIN_PHONE:
                return mUncleAction.loginPhone(mUsername, mPassword);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LOGIN_PHONE:
                mLoadingDialog.disDialog();
                LoginResponse loginResponse = (LoginResponse) result;
                loginJumpActivity(loginResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Base handling runs first; this override only adds closing the loading dialog.
        super.onFailure(requestCode, state, result);
        mLoadingDialog.disDialog();
    }

    /**
     * 登录成功后进行跳转
     */
    private void loginJumpActivity(LoginResponse loginResponse) {
        // uid转化成string类型
        String userID = loginResponse.getData().getUid() + "";
        String token = loginResponse.getData().getToken();
        int sex = loginResponse.getData().getSex();
        // userID is built as uid + "", so a numeric uid still becomes a string; nothing is saved
        // or started unless both it and the token are non-empty, and the dialog is already closed
        // by then.
        if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(token)) {
            SpUtils.put("user_id", userID, mContext);
            SpUtils.put("user_sex", sex, mContext);
            // 将用户当前步数保存起来
            SpUtils.put("step_all_number", loginResponse.getData().getStep_all(), mContext);
            // 保存token
            SpUtils.put("unclekon_token", token, mContext);
            // 跳转到完善信息页面
            startPerfectActivity(loginResponse,true, loginResponse.getData().getStep_num(), loginResponse.getData().getToken());
        }
    }

    @OnClick(R.id.btn_login_phone_login)
    public void onClick_login(View view) {
        // The text is taken without trim, unlike RegisterActivity, so a number with surrounding
        // spaces is sent exactly as typed.
        mUsername = et_username.getText().toString();
        mPassword = et_password.getText().toString();
        // 验证手机号
        if (TextUtils.isEmpty(mUsername)) {
            showToast(mContext.getString(R.string.please_put_phone));
            et_username.setShakeAnimation();
            return;
        }
        // 验证密码是否为空
        if (TextUtils.isEmpty(mPassword)) {
            showToast(mContext.getString(R.string.please_put_password));
            et_password.setShakeAnimation();
            return;
        }
        // Shown before the request is made; onSuccess for LOGIN_PHONE and onFailure are the places
        // that close it.
        mLoadingDialog.showDialog();
        request(LOGIN_PHONE);
    }
}
