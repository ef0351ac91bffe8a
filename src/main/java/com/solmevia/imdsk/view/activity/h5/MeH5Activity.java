package com.solmevia.imdsk.view.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.h5.H5AlertBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import org.json.JSONObject;

import java.util.regex.Pattern;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class MeH5Activity extends BaseActivity implements BaseDialog.OnDialogBtnClickListener {

    private static final String TAG = "MeH5Activity";
    /**
     * Same rule as in H5Activity: only dotted JavaScript identifiers are accepted as callback
     * names.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    @BindView(R.id.wv_me_h5_base) WebView wv_base;

    private String mLink;
    private static final int GO_REQUEST = 21;

    private String mRequestUrl;
    private String mKey;
    private String mValue;
    private String mH5CallBack;
    /**
     * Created on the first goLogout link and reused after that.
     */
    private BaseCenterDialog mLogoutDialog;
    /**
     * Replaced by each showAlert; any previous one is dismissed first.
     */
    private BaseCenterDialog mTipDialog;
    private TitleBuilder mTitleBuilder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_me_h5;
    }


    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if (null != bundle) {
            mLink = bundle.getString("h5_url");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.goneIVRight()
                .setLeftOnClickListener(true)
                .build();

        WebSettings settings = wv_base.getSettings();
        settings.setJavaScriptEnabled(true);

        // The link passes through getUrlWithNoneToken before loading, so mLink holds the rewritten
        // URL from here on.
        mLink = Network.getInstance().getUrlWithNoneToken(mLink);
        wv_base.loadUrl(mLink);
        wv_base.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    CLog.d(TAG, "... h5  url ==  " + url);
                    if (url.startsWith("unclekon://gobackClose")) { //close current page, pop
                        finish();
                        return true;

                    } else if (url.startsWith("unclekon://open")) { //open target page
                        String openUrl = H5Url.getToUrl(url);
                        // Unlike the other branches, the open target is decoded before it is
                        // passed on.
                        MeSecondH5Activity.startMeSecondH5Activity(MeH5Activity.this, Uri.decode(openUrl));
                        return true;

                    } else if (url.startsWith("unclekon://goRequest")) {//open one request of WebView method
                        // Same requestUrl&key=value&callback form as H5Activity.
                        // "api/list&page=2&onList" gives "api/list", "page", "2" and "onList".
                        String goRequestUrl = Uri.decode(H5Url.getToUrl(url));
                        Log.d(TAG, "... goRequestUrl =  " + goRequestUrl);
                        mRequestUrl = goRequestUrl.substring(0, goRequestUrl.indexOf("&"));
                        mKey = goRequestUrl.substring(goRequestUrl.indexOf("&") + 1, goRequestUrl.indexOf("="));
                        mValue = goRequestUrl.substring(goRequestUrl.indexOf("=") + 1, goRequestUrl.lastIndexOf("&"));
                        mH5CallBack = goRequestUrl.substring(goRequestUrl.lastIndexOf("&") + 1, goRequestUrl.length());
                        Log.d(TAG, "...  aadsda  " + mRequestUrl + "   " + mKey + "    " + mValue);
                        request(GO_REQUEST);
                        return true;

                    } else if (url.startsWith("unclekon://showAlert")) { //显示弹窗
                        // Everything after the first "=" is decoded as the alert JSON, so any
                        // later "=" stays part of the JSON.
                        String alertInfo = Uri.decode(url.substring(url.indexOf("=") + 1, url.length()));
                        CLog.d(TAG, "...   alert info = " + alertInfo);
                        showAlert(alertInfo);
                        return true;

                    } else if (url.startsWith("unclekon://goLogout")) { //退出登录
                        // The dialog is built once, with this activity as its OK listener, and
                        // later goLogout links only show it again.
                        if (mLogoutDialog==null){
                            mLogoutDialog = new BaseCenterDialog(mContext,"提示","确认退出登录");
                            mLogoutDialog.setOnDialogBtnClickListener(MeH5Activity.this);
                        }
                        mLogoutDialog.showDialog();
                        return true;
                    }
                    // Unmatched URLs open through an ACTION_VIEW intent; if that throws, the catch
                    // lets the WebView load non-unclekon URLs.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    MeH5Activity.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    CLog.d(TAG, "... shouldOverrideUrlLoading error  " + e);
                    return url != null && url.startsWith("unclekon://");
                }
            }
        });

        wv_base.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    wv_base.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title equal to the fixed placeholder string is ignored, so the bar keeps its
                // previous text.
                if (!TextUtils.equals("标题", title)) {
                    mTitleBuilder.setTitleDes(title);
                }
            }
        });
    }

    /**
     * Passes the link under "h5_url", the key initParams reads.
     */
    public static void startMeH5Aty(BaseActivity context, String linkUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", linkUrl);
        context.startActivity(context, MeH5Activity.class, bundle);
    }

    @Override
    public Object doInBackground(int tag, String paraExt) throws HttpException {
        Object result = null;
        switch (tag) {
            case GO_REQUEST:
                result = mUncleAction.requestH5(mRequestUrl, mKey, mValue);
                break;
            // Tag 7778 is the logout call, sent from onDialogOkClick.
            case 7778:
                result = mUncleAction.UserLogout();
                break;
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSuccess(int tag, Object result) {
        switch (tag) {
            case GO_REQUEST:
                CLog.d(TAG, "... onSuccess  " + result);
                startWVCallBack((String) result);
                break;

            case 7778:
                // After logout succeeds, the dialog is closed and two stored tokens are removed.
                // The "exit" broadcast goes out before this page finishes.
                mLogoutDialog.disDialog();
                SpUtils.remove("rong_token", mContext);
                SpUtils.remove("wexin_refresh_token", mContext);
                BroadcastManager.getInstance(mContext).sendBroadcast("exit", "");
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int tag, int code, Object result) {
        super.onFailure(tag, code, result);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String h5CallBack) {
        if (mH5CallBack == null || !CALLBACK_NAME.matcher(mH5CallBack).matches()) {
            CLog.d(TAG, "...  startWVCallBack   invalid callback name");
            return;
        }
        // Example: callback "app.done" with reply ok runs app.done("ok").
        String method = mH5CallBack + "(" + JSONObject.quote(String.valueOf(h5CallBack)) + ")";
        CLog.d(TAG, "...  startWVCallBack   method ==  " + method);
        wv_base.evaluateJavascript(method, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                CLog.d(TAG, "... startWVCallBack    " + value);
            }
        });
    }

    private void showAlert(String alertInfo) {
        try {
            // A parse failure surfaces as HttpException, which is caught below and only printed,
            // so no dialog appears.
            final H5AlertBean h5AlertBean = JsonManager.jsonToBean(alertInfo, H5AlertBean.class);
            //构建Dialog
            if (mTipDialog!=null){
                mTipDialog.disDialog();
            }
                // Only the first button is used. An empty button list throws
                // IndexOutOfBoundsException, which is not caught here and reaches the catch in
                // shouldOverrideUrlLoading.
                mTipDialog = new BaseCenterDialog(mContext, h5AlertBean.getTitle(), h5AlertBean.getText(), h5AlertBean.getButtons().get(0).getTitle(), true);
                mTopTipPopup.setOutsideTouchable(false);
                mTipDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogOkClick(View view, Object obj, int flag) {
                        // Only a "close" button closes the dialog and the page; for any other type
                        // this listener does nothing.
                        if (TextUtils.equals("close", h5AlertBean.getButtons().get(0).getType())) {
                            //关闭当前Activity
                            mTipDialog.disDialog();
                            finish();
                        }
                    }
                });
            mTipDialog.showDialog();

        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogOkClick(View view, Object obj, int flag) {
        request(7778);
    }
}
