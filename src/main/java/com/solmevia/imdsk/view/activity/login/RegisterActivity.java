/*
 * Registers an account from a phone number and a verification code. A valid 11-digit number
 * restyles the get-code and register buttons as on. Pressing get-code stores the trimmed number in
 * mPhone, starts a 60-second countdown and issues GET_PHONE_CODE; onTick and onFinish then relabel
 * the code button. Pressing register captures mPhone and mCode, shows the dialog and issues
 * PHONE_REGISTER, and doInBackground sends those two fields. A successful registration saves the
 * token, user id and login name, then opens MainUI and finishes.
 */
package com.solmevia.imdsk.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.intf.DownTimerListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.GetPhoneCodeResponse;
import com.solmevia.imdsk.net.uncle_response.register.RegisterResponse;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.custom.ClearWriteEditText;
import com.solmevia.imdsk.view.dialog.LoadingDialog;

import pers.genda.util.KeyBoardUtils;
import pers.genda.util.RegexUtils;
import pers.genda.util.SpUtils;

/**
 * <p/>
 * < 注释: 注册 ></> <br/>
 */

public class RegisterActivity extends BaseActivity implements DownTimerListener {

    // 日志标签
    private static final String TAG = "RegisterActivity";
    // 获取验证码请求标示
    private static final int GET_PHONE_CODE = 21;
    // 注册请求标示
    private static final int PHONE_REGISTER = 22;

    @BindView(R.id.view_et_register_phone)
    ClearWriteEditText view_et_phone;
    @BindView(R.id.view_et_register_code)
    ClearWriteEditText view_et_code;
    @BindView(R.id.btn_register_get_code)
    Button btn_get_code;
    @BindView(R.id.btn_register)
    Button btn_register;

    /**
     * Set by the button clicks and read by doInBackground; mPhone is set by either click, mCode
     * only by the register click.
     */
    private String mPhone;
    private String mCode;
    private LoadingDialog mDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        initView();
    }

    private void initView() {
        // Shows the create-account text; only the PHONE_REGISTER path shows and closes it, so code
        // requests run without a dialog.
        mDialog = new LoadingDialog(mContext, getString(R.string.create_account));
        // The code button starts out non-clickable. Its look is changed later by a valid
        // phone number, onTick, onFinish and the ok == 2 reply.
        btn_get_code.setClickable(false);
        // 添加文本变化监听
        addTextWatcher(view_et_phone);
        addTextWatcher(view_et_code);
    }

    private void registerSuccess(String uncleToken, String userId) {
        // Each value is saved only if it is non-empty, but the toast, the MainUI start and finish
        // still happen even when both are empty.
        if (!TextUtils.isEmpty(uncleToken)) {
            // 保存unclekon token
            SpUtils.put("unclekon_token", uncleToken, mContext);
        }
        if (!TextUtils.isEmpty(userId)) {
            SpUtils.put("user_id", userId, mContext);
        }
        mDialog.disDialog();
        showToast(R.string.register_success);
        startActivity(MainUI.class);
        finish();
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.view_et_register_phone:
                // Any length other than 11 greys the register button; a valid 11-digit number
                // enables it and the code button.
                if (s.length() == 11) {
                    // 判断电话号码格式
                    if (RegexUtils.verifyPhoneNumber(s.toString().trim())) {
                        // 关闭键盘
                        KeyBoardUtils.closeKeybord(view_et_phone, mContext);
                        MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, true);
                        MyUiUtils.changeLoginOrRegisterBtnBg(btn_register, true);
                    } else {
                        // An invalid 11-character number leaves both buttons styled as they were.
                        showToast(R.string.unlawful_phone);
                        view_et_phone.setShakeAnimation();
                    }
                } else {
                    MyUiUtils.changeLoginOrRegisterBtnBg(btn_register, false);
                }
                break;
            case R.id.view_et_register_code:
                // Exactly 6 characters closes the keyboard; onClick_btn_register does not check
                // the code's length.
                if (s.length() == 6) {
                    KeyBoardUtils.closeKeybord(view_et_code, mContext);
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
            case GET_PHONE_CODE:
                return mUncleAction.getPhoneCode(mPhone, 2);
            case PHONE_REGISTER:
                return mUncleAction.register(mPhone, mCode);
            default:
                return null;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only PHONE_REGISTER showed the dialog, so only it closes it here; a failed code request
        // leaves the countdown running.
        if (requestCode == PHONE_REGISTER) {
            mDialog.disDialog();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_PHONE_CODE:
                GetPhoneCodeResponse getPhoneCode = (GetPhoneCodeResponse) result;
                // An ok equal to the success code only toasts; ok == 2 shows the reply's message
                // and styles the code button as off; any other value changes nothing on screen.
                if (getPhoneCode.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    showToast(R.string.get_phone_code_success);
                } else if (getPhoneCode.getOk() == 2) {
                    showToast(getPhoneCode.getMsg());
                    MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, false);
                }
                break;
            case PHONE_REGISTER:
                RegisterResponse register = (RegisterResponse) result;
                if (register.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    String userId = register.getData().getUid();
                    String uncleToken = register.getData().getToken();
                    // 注册成功保存信息
                    registerSuccess(uncleToken, userId);
                    // 登录名为手机号
                    SpUtils.put("login_name", mPhone, mContext);
                    // This break sits inside the if, so a non-success reply falls through to
                    // default and nothing more happens; the login_name write above runs after
                    // registerSuccess has called finish.
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value: 59,999 ms left shows 59s, and anything under 1,000 ms
        // shows 0s.
        btn_get_code.setText((millisUntilFinished / 1000) + "s");
        // Restyled as off on every tick, which overrides the on style a valid phone number sets
        // while the countdown runs.
        MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, false);
    }

    @Override
    public void onFinish() {
        btn_get_code.setText("获取验证码");
        // Restores the get-code label and the on style once the countdown ends.
        MyUiUtils.changeLoginOrRegisterBtnBg(btn_get_code, true);
    }

    @OnClick(R.id.btn_register_get_code)
    public void onClick_btn_get_code(View view) {
        // Only emptiness is checked here; the number's format is not checked again before the
        // request.
        if (TextUtils.isEmpty(view_et_phone.getText().toString().trim())) {
            showToast(R.string.please_put_phone);
        } else {
            mPhone = view_et_phone.getText().toString().trim();
            // Each click creates its own DownTimer with this activity as the listener.
            DownTimer downTimer = new DownTimer();
            // 注册回调
            downTimer.setDownTimerListener(this);
            //倒计时1分钟
            downTimer.startDown(60 * 1000);
            // Issued after the countdown has started, so the button counts down even if this
            // request fails.
            request(GET_PHONE_CODE, true);
        }
    }

    @OnClick(R.id.btn_register)
    public void onClick_btn_register(View view) {
        mPhone = view_et_phone.getText().toString().trim();
        mCode = view_et_code.getText().toString().trim();
        // Only the code is checked for emptiness; mPhone is sent even if it is empty.
        if (TextUtils.isEmpty(mCode)) {
            showToast(R.string.please_put_code);
            return;
        }
        mDialog.showDialog();
        request(PHONE_REGISTER, true);

    }
}
