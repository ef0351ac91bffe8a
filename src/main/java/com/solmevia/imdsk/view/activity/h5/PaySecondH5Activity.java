package com.solmevia.imdsk.view.activity.h5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.engine.AliEngine;
import com.solmevia.imdsk.control.engine.WeixinEngine;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import org.json.JSONObject;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

/**
 * <pre>
 * 描述：支付页面 二次
 * </pre>
 */

public class PaySecondH5Activity extends BaseActivity {

    private static final String TAG = "PaySecondH5Activity";

    /**
     * Request codes that let doInBackground and onSuccess tell the balance payment apart from the
     * page-driven request.
     */
    private static final int PAY_ACCOUNT = 11;
    private static final int GO_REQUEST = 21;

    private String mUrl;// 要加载的url
    /**
     * These four fields are filled by the goRequest link parsing just before request(GO_REQUEST),
     * and are read later by doInBackground and startWVCallBack.
     */
    private String mRequestUrl;
    private String mKey;
    private String mValue;
    private String mH5CallBack;

    private TitleBuilder mTitleBuilder;
    @BindView(R.id.wv_pay_second)
    WebView wv_base;

    /**
     * Amount for the balance payment, stored only when the user confirms, so doInBackground can
     * read it.
     */
    private int mSubject;
    /**
     * One field is shared by every dialog here and replaced each time a dialog is built; each
     * button listener dismisses whatever dialog the field holds at that moment.
     */
    private BaseCenterDialog mSuccessDialog;
    private WeixinEngine mWeixinEngine;


    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_second_h5;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle parms, Intent data) {
        // Without an "h5_url" entry mUrl stays null, and that null is what gets loaded.
        if (parms != null) {
            // 要跳的url
            mUrl = parms.getString("h5_url");
        }
    }

    @Override
    public void doBusiness(Context context) {
        setStatusWhite();
        initTitle();

        // JavaScript must be on, both for the page itself and for evaluateJavascript in
        // startWVCallBack.
        wv_base.getSettings().setJavaScriptEnabled(true);
        wv_base.loadUrl(mUrl);

        wv_base.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    CLog.d(TAG, "... h5  url ==  " + url);
                    // Returning true for the custom scheme keeps the WebView from trying to load
                    // it as a page.
                    if (url.startsWith("unclekon://gotoPay")) {
                        // 截取参数
                        String payUrl = H5Url.getToUrl(url);
                        String decode = Uri.decode(payUrl);
                        pay(decode);
                        return true;
                    } else if (url.startsWith("unclekon://goRequest")) {
                        // 截取参数
                        String url2 = H5Url.getToUrl(url);
                        String goRequestUrl = Uri.decode(url2);
                        Log.d(TAG, "... goRequestUrl =  " + goRequestUrl);
                        // Expects path&key=value&callback. For "api/x&id=5&cb" the first '&' is at
                        // 5, giving "api/x"; the key runs to the first '=' at 8, giving "id"; the
                        // value runs to the last '&' at 10, giving "5"; the rest, "cb", is the
                        // callback. A missing separator throws, and the catch below handles it.
                        mRequestUrl = goRequestUrl.substring(0, goRequestUrl.indexOf("&"));
                        mKey = goRequestUrl.substring(goRequestUrl.indexOf("&") + 1, goRequestUrl.indexOf("="));
                        mValue = goRequestUrl.substring(goRequestUrl.indexOf("=") + 1, goRequestUrl.lastIndexOf("&"));
                        mH5CallBack = goRequestUrl.substring(goRequestUrl.lastIndexOf("&") + 1, goRequestUrl.length());
                        request(GO_REQUEST);
                        return true;
                    }
                    // 其他链接交给系统打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Every link that is not one of the custom schemes leaves the WebView and goes
                    // to whatever app handles ACTION_VIEW.
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // After any failure, including bad link parsing or a non-numeric amount in
                    // pay(), custom-scheme links are still reported as handled; other URLs fall
                    // back to normal WebView loading.
                    return url != null && url.startsWith("unclekon://");
                }
            }
        });

        wv_base.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView is made visible only once loading reaches 100.
                if (newProgress == 100) {
                    wv_base.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title becomes the native title bar text.
                mTitleBuilder.setTitleDes(title);
            }
        });

        BroadcastManager.getInstance(this).addAction("br_weixin_pay", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String payCode = intent.getStringExtra("br_string");
                // Only the code "6" shows the success dialog; any other code is ignored.
                if (Integer.valueOf(payCode) == 6) {
                    mSuccessDialog = new BaseCenterDialog(PaySecondH5Activity.this, "支付成功", "确定", new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View v, Object object, int tag) { //确定
                            mSuccessDialog.disDialog();
                            // 845 tells the caller that started this screen for a result that
                            // payment succeeded.
                            PaySecondH5Activity.this.setResult(845);
                            finish();
                        }
                    });
                    mSuccessDialog.showDialog();
                }
            }
        });
    }

    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.goneIVRight()
                .setLeftOnClickListener(true)
                .build();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Runs the network call chosen by the request code; any unknown code yields null.
        switch (requestCode) {
            case PAY_ACCOUNT:
                return mUncleAction.payAccount(mSubject);
            case GO_REQUEST:
                return mUncleAction.requestH5(mRequestUrl, mKey, mValue);
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case PAY_ACCOUNT:
                PayGoldResponse payAccount = (PayGoldResponse) result;
                // Status -100 shows the server's message and keeps the screen open. Status 0 shows
                // success and finishes with 845. Any other status shows nothing.
                if (payAccount.getData().getStatus() == -100) {//购买失败
                    mSuccessDialog = new BaseCenterDialog(mContext, payAccount.getMsg(), "确定", new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View v, Object object, int tag) { //确定
                            mSuccessDialog.disDialog();
                        }
                    });
                    mSuccessDialog.showDialog();
                } else if (payAccount.getData().getStatus() == 0) {//购买成功
                    mSuccessDialog = new BaseCenterDialog(mContext, "支付成功", "确定", new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View v, Object object, int tag) { //确定
                            mSuccessDialog.disDialog();
                            setResult(845);
                            finish();
                        }
                    });
                    mSuccessDialog.showDialog();
                }
                break;
            case GO_REQUEST:
                CLog.d(TAG, "... onSuccess  " + result);
                // The reply is cast to String and forwarded to the page's callback.
                startWVCallBack((String) result);
                break;
        }
    }

    private void pay(String parms) {
        CLog.d(TAG, "...  sdsdsdsdasdsdsd =====  " + parms);
        // 截取参数
        String parm1 = parms.substring(parms.indexOf("=") + 1, parms.length());
        // The amount is whatever follows the last '='. For "pay_type=3&subject=30", parm1 is
        // "3&subject=30" and parm2 is "30". If parm1 holds no '=', lastIndexOf gives -1, so all of
        // parm1 is used.
        String parm2 = parm1.substring(parm1.lastIndexOf("=") + 1, parm1.length());
        final int subjectResult = Integer.parseInt(parm2);
        CLog.d(TAG, "...  sdsdsdsdasdsdsd ===== }}}}}}}}}} " + subjectResult);
        // The payment channel is chosen by which pay_type text the string contains; with none of
        // the three, nothing happens.
        if (parms.contains("pay_type=1")) {//用支付宝支付
            payAli(subjectResult);
        } else if (parms.contains("pay_type=2")) {//微信支付
            payWeixin(subjectResult);
        } else if (parms.contains("pay_type=3")) {//用余额支付
            // A balance payment needs the user's confirmation before the amount is stored and
            // PAY_ACCOUNT is sent.
            mSuccessDialog = new BaseCenterDialog(mContext, "是否确定用余额支付");
            mSuccessDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View v, Object object, int tag) { //确定
                    mSuccessDialog.disDialog();
                    mSubject = subjectResult;
                    request(PAY_ACCOUNT);
                }
            });
            mSuccessDialog.showDialog();
        }
    }

    private void payAli(int amount) {
        // Success shows the same finishing dialog as the other channels; the failure callback does
        // nothing.
        AliEngine aliEngine = AliEngine.getInstance(this);
        aliEngine.setOnAliPayOrdersCallback(new AliEngine.OnAliPayOrdersCallback() {
            @Override
            public void onSuccess() {
                mSuccessDialog = new BaseCenterDialog(mContext, "支付成功", "确定", new BaseDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogOkClick(View v, Object object, int tag) { //确定
                        mSuccessDialog.disDialog();
                        setResult(845);
                        finish();
                    }
                });
                mSuccessDialog.showDialog();
            }

            @Override
            public void onFail(String status) {

            }
        });
        PayBean aliBean = new PayBean();
        aliBean.setSubject(amount);
        aliEngine.payOrders(aliBean);
    }

    /**
     * The amount goes into the bean's description field, and the saved login token goes with it,
     * defaulting to an empty string.
     */
    private void payWeixin(int amount) {
        PayBean payBean = new PayBean();
        payBean.setDescription(amount);
        payBean.setToken((String) SpUtils.get("unclekon_token", "", mContext));
        WeixinEngine.WeixinPayAttachBean weixinBean = new WeixinEngine.WeixinPayAttachBean(6);
        // The engine is created on first use and reused for later WeixinEngine payments.
        if (mWeixinEngine == null) {
            mWeixinEngine = new WeixinEngine(this);
        }
        mWeixinEngine.sendOrder(payBean, weixinBean);
    }

    /**
     * 把请求的结果返回给H5页面
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String result) {
        String value = result;
        String funcName = mH5CallBack;
        // Callback names that fail the check are only logged, so the page receives nothing.
        if (!isFunctionName(funcName)) {
            CLog.d(TAG, "...  startWVCallBack   invalid callback ==  " + funcName);
            return;
        }
        // 结果转成 JS 字符串字面量，避免内容被当作脚本执行
        String method = funcName + "(" + JSONObject.quote(String.valueOf(value)) + ")";
        // The result is always passed as one quoted JavaScript string, so a reply like a"b becomes
        // cb("a\"b").
        CLog.d(TAG, "...  startWVCallBack   method ==  " + method);
        wv_base.evaluateJavascript(method, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                CLog.d(TAG, "... startWVCallBack    " + value);
            }
        });
    }

    /**
     * 回调名只能是 JS 函数名（可带对象路径）
     */
    private static boolean isFunctionName(String name) {
        // Accepts identifiers and dotted paths, such as "app.onResult". Rejects null and anything
        // with other characters, such as "alert(1)".
        return name != null
                && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in doBusiness, so it cannot show dialogs for a destroyed
        // activity.
        BroadcastManager.getInstance(PaySecondH5Activity.this).destory("br_weixin_pay");
    }

    /**
     * 启动自己
     */
    public static void startPaySecondAty(BaseActivity activity, String url, int requestCode) {
        // The URL goes under "h5_url", the key initParams reads back.
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        activity.startActivityForResult(PaySecondH5Activity.class, bundle, requestCode);
    }

}
