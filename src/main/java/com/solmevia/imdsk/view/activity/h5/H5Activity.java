package com.solmevia.imdsk.view.activity.h5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.solmevia.imdsk.entity.callback.pageData.PageDataWebBean;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import org.json.JSONObject;

import java.util.regex.Pattern;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class H5Activity extends BaseActivity {

    private static final String TAG = "H5Activity";
    /**
     * Request tag for the balance payment; doInBackground and onSuccess both switch on it.
     */
    private static final int PAY_ACCOUNT = 11;
    /**
     * Accepts only a dotted JavaScript identifier such as "app.onData" or "$cb", and rejects text
     * such as "f();g". The page-supplied callback name is checked against this before it is
     * spliced into a script.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    @BindView(R.id.wv_pay_second) WebView wv_base;

    private String mUrl;
    private WeixinEngine mWeixinEngine;
    private BaseCenterDialog mSuccessDialog;
    private int mSubject;
    private PageDataWebBean mPageData;
    private TitleBuilder mTitleBuilder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle parms,Intent i) {
        if (null!=parms){
            mUrl = parms.getString("h5_url");
            mPageData = getPageData(parms, PageDataWebBean.class);
        }
        // Page data wins over the plain h5_url string: when a caller passes both, the page-data
        // URL is the one loaded.
        if (mPageData!=null){
            CLog.d("H5Activity","...   " +mPageData);
            mUrl = mPageData.getUrl();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        initTitle();

        mWeixinEngine = new WeixinEngine(this);
        WebSettings settings = wv_base.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); //开启本地dom存储
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check; NEVER_ALLOW keeps
        // an https page from loading http subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = wv_base.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv_base.loadUrl(mUrl);
        wv_base.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app handled the URL and it must not load it
                // itself.
                try {
                    CLog.d(TAG, "... h5  url ==  " + Uri.decode(url));
                    if (url.startsWith("unclekon://gotoPay")) { //购买
                        // The target after the scheme is decoded and handed to pay(), which reads
                        // pay_type and the subject from it.
                        pay(Uri.decode(H5Url.getToUrl(url)));
                        return true;
                    }else if(url.startsWith("unclekon://goRequest")){ //请求接口并回调H5方法
                        // Expected form is requestUrl&key=value&callback. For example
                        // "api/user&id=5&onUser" gives mRequestUrl "api/user", mKey "id", mValue
                        // "5" and mH5CallBack "onUser". A string with no "&" makes substring
                        // throw, and the catch below swallows the link.
                        String goRequestUrl = Uri.decode(H5Url.getToUrl(url));
                        Log.d(TAG, "... goRequestUrl =  " + goRequestUrl);
                        // format: requestUrl&key=value&callback
                        mRequestUrl = goRequestUrl.substring(0,goRequestUrl.indexOf("&"));
                        mKey = goRequestUrl.substring(goRequestUrl.indexOf("&")+1,goRequestUrl.indexOf("="));
                        mValue=goRequestUrl.substring(goRequestUrl.indexOf("=")+1,goRequestUrl.lastIndexOf("&"));
                        mH5CallBack=goRequestUrl.substring(goRequestUrl.lastIndexOf("&")+1,goRequestUrl.length());
                        // The callback name is read again only when the reply reaches onSuccess,
                        // so a second goRequest sent before the first replies replaces it.
                        request(GO_REQUEST);

                        return true;

                    }else if (url.startsWith("unclekon://open")){ //新开页面
                        String openUrl=H5Url.getToUrl(url);
                        CLog.d(TAG,"...  test open url =  " + openUrl);
                        // need_uid targets are decoded and opened in FindH5SecondActivity with the
                        // need-uid value appended. getNeedUidValue is told whether the base URL
                        // already holds a "?".
                        if(openUrl.contains("need_uid")){
                            String baseUrl=H5Url.getBaseUrl(Uri.decode(openUrl));
                            String needUidValue=H5Url.getNeedUidValue(mContext,baseUrl.contains("?"));
                            CLog.d(TAG,"...  dsdasdasdasd==  " + baseUrl+"   "+needUidValue);
                            FindH5SecondActivity.startFindH5SecondAty(H5Activity.this,baseUrl+needUidValue);
                        }else {
                            // Any other open target starts a new H5Activity with the undecoded
                            // target, which its initParams reads back as h5_url.
                            H5Activity.startH5Activity(H5Activity.this,openUrl);
                        }

                        return true;
                    }
                    // A URL that matches none of the schemes goes to an ACTION_VIEW intent, so
                    // page-initiated navigation leaves this WebView. If no app handles it,
                    // startActivity throws and the catch decides.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    H5Activity.this.startActivity(intent1);
                    return true;
                }catch (Exception e){
                    CLog.d(TAG, "... h5  url handling failed " + e);
                    return url != null && url.startsWith("unclekon://");
                }
            }
        });

        wv_base.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView is made visible only once loading reaches 100 percent.
                if(newProgress==100){
                    wv_base.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that starts with "http" is treated as a URL rather than a page title, so
                // the title bar is blanked.
                if (title.startsWith("http")){
                    mTitleBuilder.setTitleDes("");
                }else {
                    mTitleBuilder.setTitleDes(title);
                }
            }
        });
        BroadcastManager.getInstance(this).addAction("br_weixin_pay", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                final String data = intent.getStringExtra("br_string");
                // 6 is the same value payWeixin puts in its attach bean; any other value is
                // ignored here.
                if (Integer.valueOf(data) == 6 ){
                    mSuccessDialog = new BaseCenterDialog(H5Activity.this,"支付成功", "确定",new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View view, Object obj, int flag) {
                            mSuccessDialog.disDialog();
                            // The same 845 result code is used by the other success paths before
                            // finish().
                            H5Activity.this.setResult(845);
                            finish();
                        }
                    });
                    mSuccessDialog.showDialog();
                }
            }
        });
    }

    private String mRequestUrl;
    private String mKey;
    private String mValue;
    private String mH5CallBack;
    private static final int GO_REQUEST = 21;

    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.goneIVRight()
                .setLeftOnClickListener(true)
                .build();
    }


    @Override
    public Object doInBackground(int tag, String paraExt) throws HttpException {
        Object result = null;
        switch (tag) {
            case PAY_ACCOUNT:
                result = mUncleAction.payAccount(mSubject);
                break;
            case GO_REQUEST:
                result = mUncleAction.requestH5(mRequestUrl,mKey,mValue);
                break;
        }
        return result;
    }

    /**
     * Needed because startWVCallBack uses evaluateJavascript, which exists from API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSuccess(int tag, Object result) {
        switch (tag) {
            case PAY_ACCOUNT:
                PayGoldResponse response = (PayGoldResponse) result;
                // Status -100 shows the server's message and keeps the page open. Status 0 shows
                // the success dialog, which finishes with 845. Any other status shows nothing.
                if (response.getData().getStatus() == -100){
                    mSuccessDialog = new BaseCenterDialog(mContext,response.getMsg(), "确定",new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View view, Object obj, int flag) {
                            mSuccessDialog.disDialog();
                        }
                    });
                    mSuccessDialog.showDialog();
                }else if (response.getData().getStatus() == 0){
                    mSuccessDialog = new BaseCenterDialog(mContext,"支付成功", "确定",new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View view, Object obj, int flag) {
                            mSuccessDialog.disDialog();
                            setResult(845);
                            finish();
                        }
                    });
                    mSuccessDialog.showDialog();
                }

                break;

            case GO_REQUEST:
                CLog.d(TAG,"... onSuccess  " + result);
                startWVCallBack((String) result);
                break;
        }
    }

    /**
     * Example: "x?pay_type=2&subject=15" gives soring "2&subject=15", the text after the last "="
     * in it gives subject 15, and pay_type=2 sends it to payWeixin.
     */
    private void pay(final String toUrl){
        CLog.d(TAG, "...  sdsdsdsdasdsdsd =====  " + toUrl);
        String soring = toUrl.substring(toUrl.indexOf("=") + 1, toUrl.length());
        // A non-numeric tail makes parseInt throw; the exception reaches the catch in
        // shouldOverrideUrlLoading.
        final int subjectResult = Integer.parseInt(soring.substring(soring.lastIndexOf("=")+1,soring.length()));
        CLog.d(TAG, "...  sdsdsdsdasdsdsd ===== }}}}}}}}}} " + subjectResult);
        // A URL with none of pay_type=1, 2 or 3 parses a subject but starts no payment.
        if (toUrl.contains("pay_type=1")) { // ali 支付

            payAli(subjectResult);

        } else if (toUrl.contains("pay_type=2")) { // 微信支付

            payWeixin(subjectResult);
        }else if (toUrl.contains("pay_type=3")){ // 余额支付
            mSuccessDialog = new BaseCenterDialog(mContext,"是否确定用余额支付");
            mSuccessDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View view, Object obj, int flag) {
                    mSuccessDialog.disDialog();
                    // mSubject is set only after the user confirms, just before
                    // request(PAY_ACCOUNT) reads it in doInBackground.
                    mSubject = subjectResult;
                    request(PAY_ACCOUNT);
                }
            });
            mSuccessDialog.showDialog();
        }
    }

    private void payAli(int subject) {
        // The callback is set before payOrders runs, so a success result finds the dialog listener
        // in place.
        AliEngine aliEngine=AliEngine.getInstance(this);
        aliEngine.setOnAliPayOrdersCallback(new AliEngine.OnAliPayOrdersCallback() {
            @Override
            public void onSuccess() {
                mSuccessDialog = new BaseCenterDialog(mContext,"支付成功", "确定",new BaseDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogOkClick(View view, Object obj, int flag) {
                        mSuccessDialog.disDialog();
                        setResult(845);
                        finish();
                    }
                });
                mSuccessDialog.showDialog();
            }

            @Override
            public void onFail(String resultStatus) {

            }
        });
        PayBean payBean=new PayBean();
        payBean.setSubject(subject);
        aliEngine.payOrders(payBean);
    }

    private void payWeixin(int subject) {
        // The subject goes into the bean's description along with the stored login token, or "" if
        // there is none. No result is handled here; success arrives through the br_weixin_pay
        // receiver in doBusiness.
        PayBean payBean = new PayBean();
        payBean.setDescription(subject);
        payBean.setToken((String) SpUtils.get("unclekon_token", "", mContext));
        WeixinEngine.WeixinPayAttachBean attachBean = new WeixinEngine.WeixinPayAttachBean(6);
        mWeixinEngine.sendOrder(payBean, attachBean);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String h5CallBack){
        // The reply is dropped unless the stored callback name is a plain dotted identifier.
        if (mH5CallBack == null || !CALLBACK_NAME.matcher(mH5CallBack).matches()) {
            CLog.d(TAG, "...  startWVCallBack   invalid callback name");
            return;
        }
        // JSONObject.quote makes the reply a JavaScript string literal. Callback "onUser" with
        // reply {"a":1} runs onUser("{\"a\":1}"), and a null reply becomes the string "null".
        String method = mH5CallBack + "(" + JSONObject.quote(String.valueOf(h5CallBack)) + ")";
        CLog.d(TAG, "...  startWVCallBack   method ==  " + method);
        wv_base.evaluateJavascript(method, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                CLog.d(TAG, "... startWVCallBack    " + value);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first and closes the activity only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_base.canGoBack()) {
            wv_base.goBack();
            return  true;
        }
        return  super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in doBusiness, so a later broadcast does not reach a finished
        // activity.
        BroadcastManager.getInstance(H5Activity.this).destory("br_weixin_pay");
    }

    /**
     * Stores the URL under "h5_url", the key initParams reads.
     */
    public static void startH5Activity(BaseActivity fa,String url) {
        Bundle data=new Bundle();
        data.putString("h5_url",url);
        fa.startActivity(H5Activity.class,data);
    }

}
