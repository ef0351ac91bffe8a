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
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.net.http.HttpException;

import org.json.JSONObject;

import java.util.regex.Pattern;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class MeSecondH5Activity extends BaseActivity {


    private static final String TAG = "FindH5Activity";
    @BindView(R.id.wv_me_h5_second)
    WebView wv_base;

    private String mLink;
    private TitleBuilder mTitleBuilder;

    /**
     * Filled from the most recent goRequest link; a second goRequest before the first finishes
     * overwrites them, so onSuccess uses the newer callback name.
     */
    private String mRequestUrl, mKey, mValue, mH5CallBack;

    /**
     * Request code for goRequest calls; logout uses the literal 7778 in both dispatch methods.
     */
    private static final int GO_REQUEST = 11;

    /**
     * Accepts a plain or dotted JavaScript identifier such as app.onResult and rejects brackets,
     * spaces, quotes or parentheses, so only a function reference is spliced into the evaluated
     * script.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");


    @Override
    public int getContentViewId() {
        return R.layout.activity_me_second_h5;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        // params is null when the activity starts without extras, which leaves mLink null.
        if (params != null) {
            mLink = params.getString("h5_url");

        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        initTitle();

        wv_base.getSettings().setJavaScriptEnabled(true);

        wv_base.loadUrl(mLink);
        wv_base.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    CLog.d(TAG, "... h5 sdasdasds url ==  " + url);
                    if (url.startsWith("unclekon://gobackClose")) {
                        finish();
                        return true;
                    } else if (url.startsWith("unclekon://open")) {
                        String openUrl = H5Url.getToUrl(url);
                        CLog.d(TAG, "...  test open url =  " + openUrl);
                        String targetUrl = Uri.decode(openUrl);
                        // When the target asks for the user id, the query is dropped and
                        // getNeedUidValue's output is appended; it is told whether baseUrl already
                        // contains '?' so the appended part can be joined to it.
                        if (openUrl.contains("need_uid")) {
                            String baseUrl = H5Url.getBaseUrl(Uri.decode(openUrl));
                            String needUid = H5Url.getNeedUidValue(mContext, baseUrl.contains("?"));
                            CLog.d(TAG, "...  dsdasdasdasd==  " + baseUrl + needUid);
                            targetUrl = baseUrl + needUid;
                        }
                        startMeSecondH5Activity(MeSecondH5Activity.this, targetUrl);

                        return true;
                    } else if (url.startsWith("unclekon://goLogout")) {
                        request(7778);
                        return true;
                    }
                    else if (url.startsWith("unclekon://goRequest")) {
                        // Format: requestUrl&key=value&callback
                        String goRequestUrl = Uri.decode(H5Url.getToUrl(url));
                        Log.d(TAG, "... goRequestUrl =  " + goRequestUrl);
                        // Example: "api/x&uid=5&onDone" gives mRequestUrl "api/x", mKey "uid",
                        // mValue "5" and mH5CallBack "onDone". The value ends at the last '&', so
                        // "api/x&k=a&b&cb" yields value "a&b". A string without '&' or '=' makes
                        // substring throw, and the catch below handles it.
                        mRequestUrl = goRequestUrl.substring(0, goRequestUrl.indexOf("&"));
                        mKey = goRequestUrl.substring(goRequestUrl.indexOf("&") + 1, goRequestUrl.indexOf("="));
                        mValue = goRequestUrl.substring(goRequestUrl.indexOf("=") + 1, goRequestUrl.lastIndexOf("&"));
                        mH5CallBack = goRequestUrl.substring(goRequestUrl.lastIndexOf("&") + 1, goRequestUrl.length());
                        Log.d(TAG, "...  me second h5  " + mRequestUrl + "   " + mKey + "    " + mValue);
                        request(GO_REQUEST);
                        return true;
                    } else {
                        // Any other URL, including ordinary http links, goes to an external app
                        // instead of loading in this WebView.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) {
                    Log.e(TAG, "... shouldOverrideUrlLoading failed: " + url, e);
                    // After an error, non-web URLs are consumed, while http and https URLs fall
                    // through to return false so the WebView loads them; a null url also returns
                    // false.
                    if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                        return true;
                    }
                }
                return false;
            }

        });

        wv_base.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The WebView is made visible only once a load reaches 100.
                if (newProgress == 100) {
                    wv_base.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A title that equals the fixed placeholder string or contains "http" leaves the
                // title bar empty.
                if (TextUtils.equals("标题", title) || title.contains("http")) {
                    mTitleBuilder.setTitleDes("");

                } else {
                    mTitleBuilder.setTitleDes(title);
                }


            }
        });

    }

    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.setLeftOnClickListener(true).goneIVRight().build();
    }


    @Override
    public Object doInBackground(int what, String action) throws HttpException {
        // Branches on the code given to request(): GO_REQUEST sends the parsed key and value to
        // mRequestUrl, 7778 logs out, and any other code yields null.
        if (what == GO_REQUEST) {

            return mUncleAction.requestH5(mRequestUrl, mKey, mValue);

        } else if (what == 7778) {
            return mUncleAction.UserLogout();
        } else {
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)

    @Override
    public void onSuccess(int what, Object result) {

        if (what == GO_REQUEST) {
            CLog.d(TAG, "... onSuccess  " + result);

            startWVCallBack((String) result);

        } else if (what == 7778) {

            // After logout the two stored tokens are removed and an "exit" broadcast is sent
            // before this screen closes.
            SpUtils.remove("rong_token", mContext);
            SpUtils.remove("wexin_refresh_token", mContext);

            BroadcastManager.getInstance(mContext).sendBroadcast("exit", "");
            finish();

        }

    }


    @Override
    public void onFailure(int what, int type, Object result) {
        super.onFailure(what, type, result);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String result) {
        // Runs no script if no goRequest has set a callback name or the name fails CALLBACK_NAME.
        if (mH5CallBack == null || !CALLBACK_NAME.matcher(mH5CallBack).matches()) {
            CLog.d(TAG, "...  startWVCallBack   invalid callback name");
            return;
        }
        // JSONObject.quote makes the result a quoted, escaped JavaScript string; for callback
        // onDone and result ab"c the script is onDone("ab\"c"), and a null result becomes the
        // quoted text "null".
        String method = mH5CallBack + "(" + JSONObject.quote(String.valueOf(result)) + ")";
        CLog.d(TAG, "...  startWVCallBack   method ==  " + method);
        wv_base.evaluateJavascript(method, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //s即为回传回来的值
                CLog.d(TAG, "... startWVCallBack    " + s);
            }
        });
    }


    /**
     * Stores the link under the "h5_url" key that initParams reads, so the new instance loads it.
     */
    public static void startMeSecondH5Activity(BaseActivity activity, String link) {
        Bundle params = new Bundle();
        params.putString("h5_url", link);
        activity.startActivity(activity, MeSecondH5Activity.class, params);
    }

}
