/*
 * Login screen that signs in through WeixinEngine and then routes the user onward. A click asks
 * for the phone permission. On success, a saved refresh token is sent as type 1; otherwise a fresh
 * authorization code from WXEntryActivity is sent as type 2. Both go through request(WEIXIN_LOGIN)
 * to loginWeixin. A good reply saves the tokens in SpUtils, then either opens MainUI after
 * connecting RongIM or goes to a profile-completion step. Arriving after being kicked or through a
 * type-1 push message clears the stored prefs and user database first.
 */
package com.solmevia.imdsk.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.RongContext;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.control.engine.WeixinEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.net.PushBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.util.NetWorkUtils;
import com.solmevia.imdsk.util.StringUtils;
import com.solmevia.imdsk.view.dialog.DialogUtils;
import com.solmevia.imdsk.view.dialog.LoadingDialog;
import com.solmevia.imdsk.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.LinkTextViewMovementMethod;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

/**
 * <pre>
 * 描述：微信登陆
 * </pre>
 */
public class LoginActivity extends BaseActivity implements PermissionEngine.IOnRequestPermissionCallback {

    private static final String TAG = "LoginActivity";

    private static final int WEIXIN_LOGIN = 11;

    private WeixinEngine mWeixinEngine;
    private LoadingDialog mLoadingDialog;
    private PermissionEngine mPermissionEngine;

    /**
     * 1 means the refresh token is sent as the login id and 2 means an authorization code is; the
     * value goes to the server with the id.
     */
    private int mLoginType;
    private boolean hasKicked = false;
    @BindView(R.id.tv_login_hint)
    TextView tv_login_hint;
    @BindView(R.id.rl_login_phone)
    RelativeLayout rl_login_phone;
    private boolean hasLoginPhone = false;
    private PushBean mPushBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle parms, Intent intent) {
        // Both extras are optional: missing ones leave hasKicked false and mPushBean null.
        if (null != intent) {
            hasKicked = intent.getBooleanExtra("kicked_by_other_client", false);
            mPushBean = intent.getParcelableExtra("push_bean");
        }
    }

    @Override
    public void doBusiness(Context context) {
        setStatusWhite();
        initView();

        overridePendingTransition(0, R.anim.aty_picture_open);

        mWeixinEngine = new WeixinEngine(this);
        // A stored "show_phone_login" flag decides whether the phone-login row is shown; it
        // defaults to false.
        hasLoginPhone = (boolean) SpUtils.get("show_phone_login", false, mContext);
        if (hasLoginPhone) {
            rl_login_phone.setVisibility(View.VISIBLE);
        } else {
            rl_login_phone.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // 如果是被挤走的，就显示
        if (hasKicked) {
            // Prefs and the user database are cleared, then the database is reopened, so the next
            // login starts empty.
            DialogUtils.showKicked(mContext);
            // 清空用户信息
            SpUtils.clear(mContext);
            UserInfoManager.getInstance().clearDBDatabase();
            UserInfoManager.getInstance().openDB();
        }

        // A failure of the dialog is only logged, so the clearing below still runs.
        if (mPushBean != null && mPushBean.getType() == 1) {
            try {
                DialogUtils.showOut(this, mPushBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 清空用户信息
            SpUtils.clear(mContext);
            UserInfoManager.getInstance().clearDBDatabase();
            UserInfoManager.getInstance().openDB();
        }

        // The link movement method makes the links inside the hint span clickable.
        tv_login_hint.setText(StringUtils.getLoginTVSpan(this));
        tv_login_hint.setMovementMethod(LinkTextViewMovementMethod.getInstance());

        // The permission engine and loading dialog are created here and used by the click and
        // login handlers, so initView must run before them.
        mPermissionEngine = new PermissionEngine(mContext);
        mPermissionEngine.setIOnRequestPermissionCallback(this);
        mLoadingDialog = new LoadingDialog(mContext);
    }

    /**
     * 重新登陆
     */
    public static void startLogin(Context from, PushBean mPushBean) {
        // 跳转登陆
        Intent intent = new Intent();
        intent.setClass(from, LoginActivity.class);
        // NEW_TASK is needed because the caller may be any Context; CLEAR_TASK removes the
        // existing task so the login screen stands alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("push_bean", mPushBean);
        from.startActivity(intent);
        // 结束融云会话
        RongIM.getInstance().logout();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The id is the refresh token or the authorization code; any other request code returns
        // null.
        switch (requestCode) {
            case WEIXIN_LOGIN:
                return mUncleAction.loginWeixin(id, AppInfoUtil.getAndroidUUID(mContext), mLoginType);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case WEIXIN_LOGIN:
                LoginResponse weixinEnterResponse = (LoginResponse) result;
                // Replies without the success code do nothing here, and the loading dialog stays
                // up.
                if (weixinEnterResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    MobclickAgent.onProfileSignIn("WCHAT_UNCLE", "" + weixinEnterResponse.getData().getUid());
                    // Status 1 throws away the current attempt and starts a new authorization,
                    // which ends in a type-2 login.
                    if (weixinEnterResponse.getData().getStatus() == 1) {
                        getWeixinCode();
                    } else {
                        // The tokens are saved before the jump, so the token check in
                        // weixinJumpActivity sees the new token.
                        SpUtils.put("wexin_refresh_token", weixinEnterResponse.getData().getRefresh_token(), mContext);
                        SpUtils.put("rong_token", weixinEnterResponse.getData().getRc_token(), mContext);
                        //更新token
                        SpUtils.put("unclekon_token", weixinEnterResponse.getData().getToken(), mContext);
                        weixinJumpActivity(weixinEnterResponse);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        CLog.d(TAG, "...  ==========================   onFailure  ");
        mLoadingDialog.disDialog();
    }

    /**
     * 根据微信登录后返回的信息 跳转到不同 Activity
     */
    private void weixinJumpActivity(LoginResponse weixinEnterResponse) {
        final String uid = "" + weixinEnterResponse.getData().getUid();
        final String token = weixinEnterResponse.getData().getToken();
        final int sex = weixinEnterResponse.getData().getSex();
        // 已保存 token 时先拉取用户信息
        String savedToken = (String) SpUtils.get("unclekon_token", "", mContext);
        // User info is fetched only when a non-empty token is stored.
        if (!TextUtils.isEmpty(savedToken)) {
            UserInfoManager.getInstance().getAllUserInfo();
        }

        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            SpUtils.put("user_id", uid, mContext);
            SpUtils.put("user_sex", sex, mContext);
            SpUtils.put("step_all_number", weixinEnterResponse.getData().getStep_all(), mContext);
            Log.e(TAG, "startPerfectActivity");
            // If next_step matches none of these cases, nothing happens and the user stays on this
            // screen.
            switch (weixinEnterResponse.getData().getNext_step()) {
                case ConstantPools.STEP_FINISH:
                    //登陆成功 融云连接
                    String rc_token = weixinEnterResponse.getData().getRc_token();
                    final String userId = "" + weixinEnterResponse.getData().getUid();
                    if (!TextUtils.isEmpty(rc_token) && !TextUtils.isEmpty(userId)) {
                        SpUtils.put("rong_token", rc_token, mContext);
                        // RongIM is connected only when both the token and the id are non-empty.
                        RongIM.connect(rc_token, RongContext.getInstance().getRongConnectCallback(userId));
                    }

                    //保存token
                    SpUtils.put("unclekon_token", token, mContext);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("everyday_reward", weixinEnterResponse.getData().getReward());
                    bundle.putParcelable("upgrade_version", weixinEnterResponse.getData().getUpgrade());
                    // The daily reward and upgrade data from the reply are passed on to MainUI.
                    startActivity(MainUI.class, bundle);
                    overridePendingTransition(R.anim.aty_enter_login, R.anim.aty_exit_login);
                    UserInfoManager.getInstance().getAllUserInfo();
                    finish();
                    break;
                // Each of these steps opens the profile-completion flow with the current step
                // number.
                case ConstantPools.STEP_BIRTHDAY:
                case ConstantPools.STEP_LOCATION:
                case ConstantPools.STEP_FACE:
                case ConstantPools.STEP_PAY:
                    startPerfectActivity(weixinEnterResponse, true, weixinEnterResponse.getData().getStep_num(), token);
                    break;
            }
        }
    }

    /**
     * 获取微信授权 code
     */
    private void getWeixinCode() {
        // 微信登陆
        if (mWeixinEngine.hasWeixin()) {
            // The loading dialog is shown only when WeixinEngine reports it can handle the login;
            // otherwise a toast appears.
            mLoadingDialog.showDialog();
            // The callback is handed to WXEntryActivity through a static setter before
            // authorization is sent, so the returned code can reach this instance.
            WXEntryActivity.setIGetWeixinCodeCallBack(new WXEntryActivity.IGetWeixinCodeCallBack() {
                @Override
                public void getWeixinCode(String code) {
                    mLoginType = 2;
                    request(code, WEIXIN_LOGIN);
                }
            });
            mWeixinEngine.sendWeixinAuth();
        } else {
            showToast(R.string.not_have_weixin);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading dialog is dismissed whenever the screen pauses, including when it leaves for
        // authorization.
        mLoadingDialog.disDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.disDialog();
        }
    }

    @OnClick(R.id.rl_login)
    public void onClick_btn_login_weixin(View v) {
        // 请求权限
        mPermissionEngine.requestPhonePermission();
    }

    @OnClick(R.id.rl_login_phone)
    public void onClick_login_phone(View v) {
        startActivity(LoginPhoneActivity.class);
    }

    @Override
    public void onBackPressed() {
        // The flag is set before the default back handling runs.
        setQuitBackPressed(true);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionSuccess(int type) {
        // 申请权限成功
        // 先检测是否存在 refresh_token，存在就用，无需重新获取 auth code
        String refreshToken = (String) SpUtils.get("wexin_refresh_token", "", mContext);
        // A stored refresh token skips authorization entirely. Without one, a fresh code is
        // requested only when the network is connected.
        if (!TextUtils.isEmpty(refreshToken)) {
            mLoginType = 1;
            mLoadingDialog.showDialog();
            request(refreshToken, WEIXIN_LOGIN);
        } else {
            // 没有数据
            // 微信登陆
            if (NetWorkUtils.isConnected(mContext)) getWeixinCode();
            else showToast("网络不可用");
        }
    }
}
