/*
 * Shows one of three fixed web pages in a WebView, chosen by an integer type in the launch bundle,
 * and routes the links tapped in that page. initParams turns the type into mLink, and doBusiness
 * then sets up the WebView, loads mLink and installs the clients, so initParams has to run first.
 * A custom-scheme link either closes this screen or opens FindH5SecondActivity with a target URL
 * taken from the link, with a user-id part added when the link asks for one. Any other link goes
 * to the system as a view intent. Page progress and title drive the WebView's visibility and the
 * title bar.
 */
package com.solmevia.imdsk.view.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.conts.UrlPools;

import pers.genda.util.CLog;

public class FindH5Activity extends BaseActivity {

    private static final String TAG = "FindH5Activity";
    /**
     * Bound by ButterKnife from R.id.wv_find_h5_base, and it must be bound before doBusiness uses
     * it.
     */
    @BindView(R.id.wv_find_h5_base)
    WebView wv_base;

    /**
     * 等待页
     */
    public static final int TYPE_WAITING = 1;
    /**
     * 文章列表
     */
    public static final int TYPE_ARTICLE = 2;

    /**
     * 测评列表
     */
    public static final int TYPE_TEST = 3;

    /**
     * Stays 0 when there is no bundle or no find_type key, because Bundle.getInt defaults to 0.
     */
    private int mType;
    /**
     * Stays null unless mType matches one of the three TYPE_ constants.
     */
    private String mLink;
    private TitleBuilder mTitleBuilder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_h5;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle params, Intent data) {
        if (params != null) {
            mType = params.getInt("find_type");
        }
        // A type outside 1 to 3, including the default 0, matches no case, so mLink stays null and
        // doBusiness loads the protocol page instead.
        switch (mType) {
            case TYPE_WAITING:
                mLink = H5Url.URL_H5_PLEASE_WAITING;
                break;
            case TYPE_ARTICLE:
                mLink = H5Url.URL_H5_ARTICLE_LIST;
                break;
            case TYPE_TEST:
                mLink = H5Url.URL_H5_W_TEST_LIST;
                break;
        }
    }

    @Override
    public void doBusiness(final Context mContext) {
        setStatusWhite();
        initTitle();

        WebSettings settings = wv_base.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_base.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the fallback
        // page.
        if (TextUtils.isEmpty(mLink)) {
            wv_base.loadUrl(UrlPools.UNCLEKON_PROTOCOL);
        } else {
            wv_base.loadUrl(mLink);
        }
        wv_base.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    CLog.d(TAG, "... h5  url == " + " " + url);
                    // The branches are tested in order (close, then open, then anything else), and
                    // every branch returns true, so the WebView never loads a tapped link itself.
                    if (url.startsWith("unclekon://gobackClose")) {
                        finish();
                        return true;
                    } else if (url.startsWith("unclekon://open")) {
                        String openUrl = H5Url.getToUrl(url);
                        CLog.d(TAG, "...  test open url =  " + openUrl);
                        // The need_uid check runs on the raw target. The decoded base URL from
                        // getBaseUrl then gets the uid part, and getNeedUidValue is told whether
                        // that base already has a "?" query.
                        if (openUrl.contains("need_uid")) {
                            String baseUrl = H5Url.getBaseUrl(Uri.decode(openUrl));
                            String getUid = H5Url.getNeedUidValue(mContext, baseUrl.contains("?"));
                            CLog.d(TAG, "...  dsdasdasdasd==  " + baseUrl + "   " + getUid);
                            FindH5SecondActivity.startFindH5SecondAty(FindH5Activity.this, baseUrl + getUid);
                        } else {
                            FindH5SecondActivity.startFindH5SecondAty(FindH5Activity.this, Uri.decode(openUrl));
                        }
                        return true;
                    } else {
                        // Ordinary links such as http pages leave the app through ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If anything above throws, for example no app handles the intent or url is
                    // null, custom-scheme links still count as handled and all other links fall
                    // back to the WebView.
                    return url != null && url.startsWith("unclekon://");
                }
            }
        });
        wv_base.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView is made visible only when progress reaches 100. Until then it keeps
                // the visibility the layout gave it.
                if (newProgress == 100) {
                    wv_base.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the title-bar text.
                mTitleBuilder.setTitleDes(title);
            }
        });
    }


    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.setLeftOnClickListener(true).goneIVRight().build();
    }

    /**
     * Callers pass one of the TYPE_ constants, which initParams reads back under the same
     * find_type key.
     */
    public static void startFindH5Activity(BaseActivity ac, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("find_type", type);
        ac.startActivity(ac, FindH5Activity.class, bundle);
    }

}
