/*
 * Drives a login screen with two modes, phone plus SMS code and username plus password, which the
 * two tab buttons switch through changeLoginType and which mLoginType records. Button clicks reach
 * getCode or the login method for the current mode. That method copies the inputs into the m*
 * fields and passes a request code to request; doInBackground reads those fields, so they must be
 * set before request is called, and onSuccess or onFailure handles the result for the same code. A
 * successful login stores the uid and token, loads user info, opens the next screen chosen by the
 * returned step and closes this one. DownTimer callbacks update the countdown on the get-code
 * button.
 */
package com.solmevia.imdsk.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.intf.DownTimerListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.GetPhoneCodeResponse;
import com.solmevia.imdsk.net.uncle_response.login.LoginCodeResponse;
import com.solmevia.imdsk.net.uncle_response.login.LoginPasswordResponse;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.activity.perfect.PerfectLocationActivity;
import com.solmevia.imdsk.view.custom.ClearWriteEditText;
import com.solmevia.imdsk.view.dialog.DialogUtils;
import com.solmevia.imdsk.view.dialog.LoadingDialog;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.RegexUtils;
import pers.genda.util.SpUtils;

public class TestLoginActivity extends BaseActivity implements DownTimerListener {
    private static final String TAG = "TestLoginActivity";

    /**
     * Request codes passed to request and matched again in doInBackground, onSuccess and
     * onFailure, so they must stay distinct; LOGIN_PHONE and LOGIN_PASSWORD also serve as
     * mLoginType values.
     */
    private static final int GET_PHONE_CODE = 31;
    private static final int LOGIN_PHONE = 32;
    private static final int LOGIN_PASSWORD = 41;

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_login;
    }

    @BindView(R.id.view_et_login_phone)
    ClearWriteEditText view_et_phone;
    @BindView(R.id.view_et_login_code)
    ClearWriteEditText view_et_code;
    @BindView(R.id.view_et_login_password)
    ClearWriteEditText view_et_password;

    @BindView(R.id.btn_login_get_code)
    Button btn_get_code;

    @BindView(R.id.btn_login_password)
    Button btn_login_password;//登录密码按钮
    @BindView(R.id.btn_login_phone)
    Button btn_login_phone; //验证码登陆

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_login_weixin)
    Button btn_login_weixin;

    @BindView(R.id.tv_login_forget)
    TextView tv_login_forget;
    @BindView(R.id.tv_login_register)
    TextView tv_login_register;


    @BindView(R.id.ll_login_code)
    LinearLayout ll_login_code;

    /**
     * Holds either LOGIN_PHONE or LOGIN_PASSWORD; any other value would make changeLoginType,
     * onTextChanged and onCLick_btn_login do nothing.
     */
    private int mLoginType = LOGIN_PHONE;    //登录方式

    private LoadingDialog mLoadingDialog;

    /**
     * Inputs captured just before a request; doInBackground sends these, not the live view text,
     * and mPhone is shared by the code request and the code login.
     */
    private String mUserName;
    private String mPhone;
    private String mPassword;
    private String mCode;

    /**
     * Read in doBusiness to show the kicked dialog before the view is set up.
     */
    private boolean isKickedByOtherClient = false;//标识是否是被踢下线

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (intent != null) {
            // Defaults to false when the extra is absent; with no intent the field keeps false.
            isKickedByOtherClient = intent.getBooleanExtra("kicked_by_other_client", false);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        if (isKickedByOtherClient) {
            DialogUtils.showKicked(mContext);
        }
        initView();
    }


    /**
     * 初始化登录界面
     */
    private void initView() {
        // Must exist before any login, because loginPhone, loginPassword, onFailure, loginSuccess
        // and onDestroy all use this dialog.
        mLoadingDialog = new LoadingDialog(mContext, getString(R.string.login_loading));
        changeLoginType(mLoginType);
        // Prefills the phone field with the value stored under "login_name" when one has been
        // saved.
        String oldPhone = (String) SpUtils.get("login_name", "", mContext);
        if (!TextUtils.isEmpty(oldPhone)) {
            view_et_phone.setText(oldPhone);
        }
        // Edits on these two fields reach onTextChanged; the password field has no watcher.
        addTextWatcher(view_et_phone);
        addTextWatcher(view_et_code);
        btn_get_code.setClickable(false);
        btn_login.setClickable(false);
    }

    @Override
    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
        // The code field closes the keyboard once six characters are typed. The phone field is
        // checked only in phone mode and only at exactly 11 characters: a number that passes
        // verifyPhoneNumber closes the keyboard and styles the get-code button, any other number
        // toasts and shakes. In password mode, every edit whose text holds a space toasts and
        // shakes.
        switch (view.getId()) {
            case R.id.view_et_login_code:
                if (s.length() == 6) {
                    KeyBoardUtils.closeKeybord(view_et_code, mContext);
                }
                break;
            case R.id.view_et_login_phone:
                if (mLoginType == LOGIN_PHONE) {
                    if (s.length() == 11) {
                        if (RegexUtils.verifyPhoneNumber(s.toString().trim())) {
                            KeyBoardUtils.closeKeybord(view_et_phone, mContext);
                            MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, true);
                        } else {
                            showToast(R.string.unlawful_phone);
                            MyUiUtils.changeLoginOrRegisterBtnBg(btn_login, false);
                            view_et_phone.setShakeAnimation();
                        }
                    }
                } else if (mLoginType == LOGIN_PASSWORD) {
                    if (s.toString().contains(" ")) {
                        showToast(R.string.login_name_contains_spacing);
                        view_et_phone.setShakeAnimation();
                    }
                }
                break;
        }
    }

    /**
     * 切换登录方式
     *
     * @param type
     */
    private void changeLoginType(int type) {
        // Phone mode shows the code row and hides the password field, and password mode does the
        // reverse; the chosen tab button gets 1 and the other gets 0. Only password mode also
        // calls changeLoginOrRegisterBtnBg on the login button with true, while phone mode does
        // that only after a code is sent (see onSuccess).
        switch (type) {
            case LOGIN_PHONE:
                view_et_phone.setHint("手机号");
                ll_login_code.setVisibility(View.VISIBLE);
                view_et_password.setVisibility(View.GONE);
                MyUiUtils.changeLoginOrRegisterBtnBg(btn_login_phone, 1);
                MyUiUtils.changeLoginOrRegisterBtnBg(btn_login_password, 0);
                break;
            case LOGIN_PASSWORD:
                view_et_phone.setHint("用户名／邮箱");
                ll_login_code.setVisibility(View.GONE);
                view_et_password.setVisibility(View.VISIBLE);
                MyUiUtils.changeLoginOrRegisterBtnBg(btn_login_password, 1);
                MyUiUtils.changeLoginOrRegisterBtnBg(btn_login_phone, 0);
                MyUiUtils.changeLoginOrRegisterBtnBg(btn_login, true);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // An empty phone field stops here, before any timer or request starts.
        if (TextUtils.isEmpty(view_et_phone.getText().toString())) {
            showToast(R.string.please_put_phone);
            return;
        }
        mPhone = view_et_phone.getText().toString().trim();
        DownTimer downTimer = new DownTimer();
        downTimer.setDownTimerListener(this);
        // Starts a 60-second countdown (1 * 60 * 1000 = 60000 ms) whose onTick and onFinish drive
        // the button label; each call creates its own DownTimer.
        downTimer.startDown(1 * 60 * 1000L);
        // mPhone is set above so doInBackground can send it; unlike the login requests, this call
        // passes true as a second argument.
        request(GET_PHONE_CODE, true);
    }

    /**
     * 输入账号、密码登录
     */

    private void loginPassword() {
        // Trimmed values are stored first so the request sends exactly what was checked. The
        // checks run in order (empty name, empty password, space in password), and the first
        // failure toasts, shakes its field and returns before the dialog or the request.
        mUserName = view_et_phone.getText().toString().trim();
        mPassword = view_et_password.getText().toString().trim();
        //对密码的输入进行判断
        if (TextUtils.isEmpty(mUserName)) {
            showToast(R.string.please_put_user);
            view_et_phone.setShakeAnimation();
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            showToast(R.string.please_put_password);
            view_et_password.setShakeAnimation();
            return;
        }

        if (mPassword.contains(" ")) {
            showToast(R.string.password_contains_spacing);
            view_et_password.setShakeAnimation();
            return;
        }
        //走登录逻辑
        mLoadingDialog.showDialog();
        // The dialog shown above is dismissed in loginSuccess or onFailure.
        request(LOGIN_PASSWORD);
    }

    /**
     * 输入验证码登录
     */
    private void loginPhone() {
        // Only emptiness is checked here; the phone format is checked while typing in
        // onTextChanged.
        mCode = view_et_code.getText().toString().trim();
        mPhone = view_et_phone.getText().toString().trim();

        //对手机号和验证码的输入进行判断
        if (TextUtils.isEmpty(mPhone)) {
            showToast(R.string.please_put_phone);
            view_et_phone.setShakeAnimation();
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            showToast(R.string.please_put_code);
            view_et_code.setShakeAnimation();
            return;
        }
        //走登录逻辑
        mLoadingDialog.showDialog();
        request(LOGIN_PHONE);
    }

    /**
     * 微信登录
     */
    private void loginWeixin() {

    }

    /**
     * 登录成功,去到主页面
     */
    private void loginSuccess(String uid, String token, int step, String msg) {
        // Saves uid and token under "user_id" and "unclekon_token" before leaving. A step equal to
        // ConstantPools.STEP_FINISH opens MainUI, and any other step opens
        // PerfectLocationActivity; either way finish removes this screen.
        mLoadingDialog.disDialog();
        showToast(msg);
        SpUtils.put("user_id", uid, mContext);
        SpUtils.put("unclekon_token", token, mContext);

        //数据库联系人数据
        UserInfoManager.getInstance().openDB();
        UserInfoManager.getInstance().getAllUserInfo();
        //获取融云token
        if (step == ConstantPools.STEP_FINISH) {
            startActivity(MainUI.class);
            String rongToken = (String) SpUtils.get("rong_token", "", mContext);
        } else {
            startActivity(PerfectLocationActivity.class);
        }
        finish();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Sends the values captured before request; an unknown requestCode returns null. onSuccess
        // casts the result to a fixed response type for each code, so each case here must return
        // that type.
        Object obj = null;
        switch (requestCode) {
            case GET_PHONE_CODE:
                obj = mUncleAction.getPhoneCode(mPhone, 1);
                break;
            case LOGIN_PHONE:
                obj = mUncleAction.loginCode(mPhone, mCode);
                break;
            case LOGIN_PASSWORD:
                obj = mUncleAction.loginPassword(mUserName, mPassword);
                break;
        }
        return obj;
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Only the two login requests showed the loading dialog, so only they dismiss it; a failed
        // code request leaves the countdown running.
        super.onFailure(requestCode, state, result);
        if (requestCode == LOGIN_PHONE || requestCode == LOGIN_PASSWORD) {
            mLoadingDialog.disDialog();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // For the code request, status UrlPools.UNCLE_SUCCESS_CODE toasts the message and calls
        // changeLoginOrRegisterBtnBg on the login button with true, and status 2 only toasts. For
        // both logins, the success status passes uid, token and step to loginSuccess, and status 0
        // toasts the server message.
        switch (requestCode) {
            case GET_PHONE_CODE:
                GetPhoneCodeResponse getPhoneCode = ((GetPhoneCodeResponse) result);
                if (getPhoneCode.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    showToast(getPhoneCode.getMsg());
                    MyUiUtils.changeLoginOrRegisterBtnBg(btn_login, true);
                } else if (getPhoneCode.getOk() == 2) {
                    showToast(getPhoneCode.getMsg());
                }
                break;
            case LOGIN_PHONE: //验证码登录
                LoginCodeResponse loginCodeResponse = ((LoginCodeResponse) result);
                if (loginCodeResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    loginSuccess(loginCodeResponse.getData().getUid(),
                            loginCodeResponse.getData().getToken(),
                            loginCodeResponse.getData().getStep(),
                            loginCodeResponse.getMsg());
                } else if (loginCodeResponse.getOk() == 0) {
                    showToast(loginCodeResponse.getMsg());
                }
                break;
            case LOGIN_PASSWORD: //账号密码登录
                LoginPasswordResponse loginPwRespons = ((LoginPasswordResponse) result);
                if (loginPwRespons.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    loginSuccess(loginPwRespons.getData().getUid(),
                            loginPwRespons.getData().getToken(),
                            loginPwRespons.getData().getStep(),
                            "登陆成功");
                } else if (loginPwRespons.getOk() == 0) {
                    // The password-login error message is an object; only the first entry of its
                    // password list is shown.
                    showToast(loginPwRespons.getMsg().getPassword().get(0));
                }
                break;
        }


    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left; for example 59400 ms divides to 59 and displays as "59s".
        btn_get_code.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, false);
    }

    @Override
    public void onFinish() {
        // Restores the label and the button style once the countdown ends.
        btn_get_code.setText("获取验证码");
        MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, true);
    }

    /**
     * Both navigation helpers start the next screen and then finish this one.
     */
    private void goToRegister() {
        startActivity(RegisterActivity.class);
        finish();
    }

    private void goToForgetPassword() {
        startActivity(ForgetPasswordActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case the activity is destroyed while a login request is pending.
        mLoadingDialog.disDialog();
    }

    @OnClick(R.id.btn_login_get_code)
    public void onCLick_btn_get_code(View view) {
        getCode();
    }

    @OnClick(R.id.btn_login_password)
    public void onCLick_btn_login_psw(View view) {
        // The mode is stored before changeLoginType so that later clicks and text checks follow
        // the new mode.
        mLoginType = LOGIN_PASSWORD;
        changeLoginType(mLoginType);
    }

    @OnClick(R.id.btn_login_phone)
    public void onCLick_btn_login_phone(View view) {
        mLoginType = LOGIN_PHONE;
        changeLoginType(mLoginType);
    }

    @OnClick(R.id.btn_login)
    public void onCLick_btn_login(View view) {
        CLog.d(TAG, "...  dsadsadsadsadsdsa ");
        // Hands off to the check method for the current mode, which sends its own request only if
        // its checks pass.
        switch (mLoginType) {
            case LOGIN_PHONE:
                loginPhone();
                CLog.d(TAG, "...   login phone");
                break;
            case LOGIN_PASSWORD:
                loginPassword();
                CLog.d(TAG, "...   login password");
                break;
        }
    }

    @OnClick(R.id.btn_login_weixin)
    public void onCLick_btn_login_weixin(View view) {
        loginWeixin();
    }

    @OnClick(R.id.tv_login_forget)
    public void onCLick_forget_psw(View view) {
        goToForgetPassword();
    }

    @OnClick(R.id.tv_login_register)
    public void onCLick_register(View view) {
        // Logs the value returned by AppInfoUtil.getAndroidUUID and shows it as a toast.
        String phoneIMEI = AppInfoUtil.getAndroidUUID(mContext);
        CLog.d(TAG, "...   " + phoneIMEI);
        showToast(phoneIMEI);
    }
}
