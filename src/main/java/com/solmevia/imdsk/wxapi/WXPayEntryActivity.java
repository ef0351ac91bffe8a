/*
 * Receives the WeChat payment result and turns it into a broadcast or a toast. WeixinEngine gets
 * the starting intent, and any later one from onNewIntent, with this activity as the event
 * handler. onResp handles only error codes 0, -1 and -2. Success sends the "br_weixin_pay"
 * broadcast and finishes, cancel finishes and shows a toast, and error only logs.
 */
package com.solmevia.imdsk.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.engine.WeixinEngine;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private WeixinEngine mWeixinEngine;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wxpay_entry;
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
        mWeixinEngine.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Calls setIntent first so getIntent() returns the new intent rather than the one that
        // first started the activity.
        super.onNewIntent(intent);
        setIntent(intent);
        // Reuses the engine created in doBusiness.
        mWeixinEngine.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);

        switch (baseResp.errCode) {
            case 0:// 成功
                // Sends fixed key and value strings, so receivers must match both exactly.
                BroadcastManager.getInstance(mContext).sendBroadcast("br_weixin_pay", "6");
                finish();
                break;
            // Logs without finishing, so the activity stays open.
            case -1:// 错误
                //可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等
                Log.e(TAG,"onResp: /可能的原因：签名错误、未注册APPID、项目设置APPID不正确、" +
                        "注册的APPID与设置的不匹配、其他异常等");
                break;
            case -2:// 用户取消
                finish();
                // The toast is requested after finish() on the same call.
                showToast(R.string.cancel_pay_ordrs);
                break;
        }
    }
}
