/*
 * Receives the WeChat SDK result for a login or share request and passes it back to the caller.
 * doBusiness hands the launching intent to WeixinEngine with this activity as the event handler,
 * so the result can reach onResp. onResp reads the error code first, then the response type. A
 * login code goes to the static code callback and a share success goes to the static share
 * callback. Callers must register these callbacks before starting the request, because only the
 * static fields link this activity to them.
 */
package com.solmevia.imdsk.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.WeixinEngine;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import pers.genda.util.CLog;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Compared against resp.getType() in onResp to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    private static final int WEIXIN_LOGIN = 11;

    private WeixinEngine mWeixinEngine;
    /**
     * Holds only the code from the latest successful login response.
     */
    private String mWeixinCode;
    /**
     * Static, so a callback set before WeChat starts this activity can still be reached from the
     * new instance; either may be null, and onResp checks for that.
     */
    public static IGetWeixinCodeCallBack sIGetWeixinCodeCallBack;
    public static IGetWeixinShareResultCallBack sIGetWeixinShareResultCallBack;

    public interface IGetWeixinCodeCallBack {
        void getWeixinCode(String code);
    }

    public interface IGetWeixinShareResultCallBack {
        void weixinShareSuccess();
    }

    public static void setIGetWeixinCodeCallBack(IGetWeixinCodeCallBack iGetWeixinCodeCallBack) {
        sIGetWeixinCodeCallBack = iGetWeixinCodeCallBack;
    }
    public static void setIGetWeixinShareResultCallBack(IGetWeixinShareResultCallBack iGetWeixinShareResultCallBack) {
        sIGetWeixinShareResultCallBack = iGetWeixinShareResultCallBack;
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_wxentry;
    }

    @Override
    public void initParams(Bundle arguments, Intent intent) {

    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void doBusiness(Context mContext) {
        mWeixinEngine = new WeixinEngine(this);
        // Uses the intent this activity was started with.
        mWeixinEngine.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        CLog.d(TAG, "...  weixin on resp is doing ");
        // Codes other than the three handled here match no case, so the activity is neither
        // finished nor reported.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // For login-type responses, the cast takes the response to be a
                        // SendAuth.Resp.
                        mWeixinCode = ((SendAuth.Resp)resp).code;
                        // An empty or null code logs an error and skips finish(), so the activity
                        // stays open.
                        if (!TextUtils.isEmpty(mWeixinCode)) {
                            if (sIGetWeixinCodeCallBack != null) {
                                sIGetWeixinCodeCallBack.getWeixinCode(mWeixinCode);
                            }
                            finish();
                        } else {
                            CLog.e(TAG, "...   get weixin code == null");
                        }
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        // Finishes even when no share callback is registered.
                        showToast("微信分享成功");
                        if (sIGetWeixinShareResultCallBack != null) {
                            sIGetWeixinShareResultCallBack.weixinShareSuccess();
                        }
                        finish();
                        break;
                    default:

                        break;
                }
                break;
        }
    }

}
