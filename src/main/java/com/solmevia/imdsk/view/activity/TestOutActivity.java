package com.solmevia.imdsk.view.activity;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.net.http.HttpException;

import org.json.JSONObject;

import pers.genda.util.CLog;

public class TestOutActivity extends BaseActivity {


    private static final String TAG = "TestOutActivity";
    private static final int GO_REQUEST = 11;

    private TitleBuilder mTitleBuilder;

    @BindView(R.id.wv_test_out_base)
    WebView wv_base;

    /**
     * Set by the three buttons to 1, 2 or 3 just before request 7777 sends it.
     */
    private int mChangeStep = 0;
    private String mRequestUrl;
    private String mKey;
    private String mValue;
    private String mLink;
    /**
     * The JS function name from the last goRequest link; startWVCallBack checks it before use.
     */
    private String mH5CallBack;

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_out;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        new TitleBuilder(this).goneIVRight()
                .setTitleDes("内部后台").setLeftOnClickListener(true).build();

        WebSettings webSettings = wv_base.getSettings();
        webSettings.setJavaScriptEnabled(true);

        wv_base.loadUrl(H5Url.URL_H5_SEARCH_USER);
        wv_base.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    CLog.d(TAG, "... h5 sdasdasds url ==  " + url);
                    // The specific command prefixes are tested before the broader
                    // contains("unclekon") branch, which would otherwise load them as plain pages
                    // in this WebView.
                    if (url.startsWith("unclekon://gobackClose")) {
                        finish();
                        return true;
                    } else if (url.startsWith("unclekon://open")) {
                        String openUrl = H5Url.getToUrl(url);
                        CLog.d(TAG, "...  test open url =  " + openUrl);
                        if (openUrl.contains("need_uid")) {
                            String baseUrl = H5Url.getBaseUrl(Uri.decode(openUrl));
                            String value = H5Url.getNeedUidValue(mContext, openUrl.contains("?"));
                            CLog.d(TAG, "...  dsdasdasdasd==  " + baseUrl + value);
                        }
                        return true;
                    } else if (url.startsWith("unclekon://goLogout")) {
                        request(7778);
                        return true;
                    } else if (url.startsWith("unclekon://goRequest")) {
                        String goRequestUrl = H5Url.getToUrl(url);

                        goRequestUrl = Uri.decode(goRequestUrl);
                        Log.d(TAG, "... goRequestUrl =  " + goRequestUrl);
                        mRequestUrl = goRequestUrl.substring(0,  goRequestUrl.indexOf("&"));
                        mKey        = goRequestUrl.substring(goRequestUrl.indexOf("&")+1, goRequestUrl.indexOf("="));
                        mValue      = goRequestUrl.substring(goRequestUrl.indexOf("=")+1, goRequestUrl.lastIndexOf("&"));
                        mH5CallBack = goRequestUrl.substring(goRequestUrl.lastIndexOf("&")+1, goRequestUrl.length());

                        Log.d(TAG, "...  me second h5  " + mRequestUrl + "   " + mKey + "    " + mValue);
                        request(GO_REQUEST);
                        return true;
                    } else if (url.contains("unclekon")){
                        wv_base.loadUrl(url);
                        return true;
                    } else {
                        // Links without "unclekon" open outside the app through ACTION_VIEW.
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        });

        wv_base.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The WebView is made visible only once loading reaches 100.
                if (progress == 100) {
                    wv_base.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public Object doInBackground(int code, String id) throws HttpException {
        switch (code) {
            case GO_REQUEST:
                return mUncleAction.requestH5(mRequestUrl, mKey, mValue);
            case 7777:
                return mUncleAction.userChangePerfectStep(mChangeStep);
            case 7778:
                return mUncleAction.UserLogout();
        }
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onSuccess(int requestCode, Object obj) {

        switch (requestCode) {
            // The GO_REQUEST result is cast to String and passed to the page; 7777 closes every
            // activity, then this one; 7778 sends the "exit" broadcast.
            case GO_REQUEST:
                CLog.d(TAG, "... onSuccess  " + obj);
                startWVCallBack((String) obj);
                break;
            case 7777:
                finishAllActivity(mContext);
                finish();
                break;
            case 7778:
                BroadcastManager.getInstance(mContext).sendBroadcast("exit", "");
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String json) {
        // the callback must be a plain (optionally dotted) function name
        if (!isCallbackName(mH5CallBack)) {
            CLog.d(TAG, "...  startWVCallBack   invalid callback name");
            return;
        }
        // pass the response as an escaped JS string literal
        String method = mH5CallBack + "(" + JSONObject.quote(json) + ")";

        CLog.d(TAG, "...  startWVCallBack   method ==  " + method);
        wv_base.evaluateJavascript(
                method, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        CLog.d(TAG, "... startWVCallBack    " + value);
                    }
                });
    }

    /**
     * Accepts only identifiers joined by dots, such as "cb" or "app.done". "cb()", an empty string
     * and null are all rejected.
     */
    private static boolean isCallbackName(String name) {
        return name != null && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

    @OnClick(R.id.btn_me_change_step_one)
    public void onClick_btn_chang_step_one(View view) {
        mChangeStep = 1;
        request(7777);
    }
    @OnClick(R.id.btn_me_change_step_two)
    public void onClick_btn_chang_step_two(View view) {
        mChangeStep = 2;
        request(7777);

    }
    @OnClick(R.id.btn_me_change_step_three)
    public void onClick_btn_chang_step_three(View view) {
        mChangeStep = 3;
        request(7777);

    }
}
