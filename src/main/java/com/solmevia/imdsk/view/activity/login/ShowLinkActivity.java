/*
 * Shows a web page in a WebView with JavaScript turned on. initParams reads the link extra from
 * the bundle, and initView, called from doBusiness, loads that link or, when it is empty, the
 * fixed protocol URL from UrlPools; initView therefore needs initParams to have run first. http
 * and https links stay in the WebView, and other schemes are sent to an ACTION_VIEW intent. The
 * progress bar is hidden once loading reaches 100, and Back steps through the WebView history
 * before the screen closes.
 */
package com.solmevia.imdsk.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;

/**
 * < 注释: 显示链接的activity ></> <br/>
 */

public class ShowLinkActivity extends BaseActivity {

    // 日志标签
    private static final String TAG = "ShowLinkActivity";
    @BindView(R.id.wv_show_link)
    WebView wv_link;
    @BindView(R.id.pb_protocol)
    ProgressBar pb_protocol;

    private String mLink;

    @Override
    public int getContentViewId() {
        return R.layout.activity_show_link;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if (bundle != null) {
            // A missing bundle or key leaves mLink null, which initView treats as empty.
            mLink = bundle.getString("link");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();
    }

    private void initView() {
        // 设置该属性可以在webView加载url中的js
        wv_link.getSettings().setJavaScriptEnabled(true);
        if (TextUtils.isEmpty(mLink)) {
            // 如果mLink为空，加载uncleKon协议网址
            wv_link.loadUrl(UrlPools.UNCLEKON_PROTOCOL);
        } else {
            // 传递过来啥地址就加载啥地址
            wv_link.loadUrl(mLink);
        }
        wv_link.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Returning true cancels the WebView's own handling either way: http and https
                    // are reloaded into this view, and other schemes such as tel: or mailto: go to
                    // another app.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // webView加载，而不是调用手机的浏览器加载
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // If parsing or startActivity throws, for example when no app handles the
                    // scheme, returning false lets the WebView try the URL itself.
                    return false;
                }
                return true;
            }
        });
        wv_link.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //设置webView加载进度
                if (newProgress == 100) {
                    //加载完毕，显示webView界面，取消progressBar显示
                    wv_link.setVisibility(View.VISIBLE);
                    // Only the callback with 100 changes visibility; smaller progress values are
                    // ignored.
                    pb_protocol.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void startShowLinkAty(BaseActivity baseActivity, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        // The link is passed under the key "link", the same key initParams reads.
        baseActivity.startActivity(baseActivity, ShowLinkActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键时，webView能后退则后退，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes back one WebView page; with no history the screen finishes, and the key
            // event still reaches super.
            if (wv_link.canGoBack()) {
                wv_link.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
