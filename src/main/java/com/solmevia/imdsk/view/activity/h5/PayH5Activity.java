package com.solmevia.imdsk.view.activity.h5;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.h5.H5AlertBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import org.json.JSONObject;

import java.util.regex.Pattern;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;

public class PayH5Activity extends BaseActivity {
    @BindView(R.id.wv_pay)
    WebView wv_base;

    private String mUrl;

    private TitleBuilder mTitleBuilder;
    /**
     * Filled from the most recent goRequest link and read when the request runs and when its
     * result arrives.
     */
    private String mRequestUrl, mKey, mValue;
    private static final String TAG = "PayH5Activity";


    private String mH5CallBack;

    private static final int GO_REQUEST = 11;

    /**
     * Allows only plain or dotted identifiers such as app.onPaid, so the callback name cannot
     * carry extra script.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * Only one alert dialog is kept; showAlert dismisses the previous one before building a new
     * one.
     */
    private BaseCenterDialog mServiceDialog;

    /**
     * Dialed by both the direct call path and the permission-granted path.
     */
    private String mServicePhoneNumber;

    /**
     * Request code for the second payment page; its return triggers a reload of mUrl.
     */
    private static final int REQUEST_CODE_PAY = 9980;


    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_h5;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (params != null) {
            mUrl = params.getString("h5_url");

        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        initTitle();


        wv_base.getSettings().setJavaScriptEnabled(true);

        wv_base.loadUrl(mUrl);
        wv_base.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    CLog.d(TAG, "... h5  url ==  " + url);

                    // Parsed as requestUrl&key=value&callback: "pay/q&id=7&cb" gives "pay/q",
                    // "id", "7" and "cb". The value runs to the last '&', and a missing '&' or '='
                    // throws into the catch below.
                    if (url.startsWith("unclekon://goRequest")) {
                        // Format: requestUrl&key=value&callback
                        String goRequestUrl = Uri.decode(H5Url.getToUrl(url));
                        Log.d(TAG, "... goRequestUrl =  " + goRequestUrl);
                        mRequestUrl = goRequestUrl.substring(0, goRequestUrl.indexOf("&"));
                        mKey = goRequestUrl.substring(goRequestUrl.indexOf("&") + 1, goRequestUrl.indexOf("="));
                        mValue = goRequestUrl.substring(goRequestUrl.indexOf("=") + 1, goRequestUrl.lastIndexOf("&"));
                        mH5CallBack = goRequestUrl.substring(goRequestUrl.lastIndexOf("&") + 1, goRequestUrl.length());
                        Log.d(TAG, "...  aadsda  " + mRequestUrl + "   " + mKey + "    " + mValue);
                        request(GO_REQUEST);
                        return true;
                    } else if (url.startsWith("unclekon://open")) {

                        String openUrl = H5Url.getToUrl(url);
                        CLog.d(TAG, "...  test open url =  " + openUrl);
                        // Opens the decoded target with REQUEST_CODE_PAY so onActivityResult can
                        // refresh this page afterwards.
                        PaySecondH5Activity.startPaySecondAty(PayH5Activity.this, Uri.decode(openUrl), REQUEST_CODE_PAY);


                        return true;

                    } else if (url.startsWith("unclekon://showAlert")) {

                        // The alert JSON is taken from the raw URL between the first '=' and the
                        // last '&' and decoded only after extraction; a URL lacking either
                        // character throws and is caught below.
                        String alertInfo = Uri.decode(url.substring(url.indexOf("=") + 1, url.lastIndexOf("&")));
                        CLog.d(TAG, "...   alert info = " + alertInfo);

                        showAlert(alertInfo);

                        return true;

                    } else {


                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) {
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
                // Titles beginning with "http" are kept off the title bar.
                if (title.startsWith("http")) {
                    mTitleBuilder.setTitleDes("");
                } else {
                    mTitleBuilder.setTitleDes(title);
                }


            }
        });

    }

    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.goneIVRight().setLeftOnClickListener(true).build();
    }


    @Override
    public Object doInBackground(int what, String action) throws HttpException {
        // Only GO_REQUEST does network work here; every other code yields null.
        if (what == GO_REQUEST) {

            return mUncleAction.requestH5(mRequestUrl, mKey, mValue);

        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(int what, Object result) {
        if (what == GO_REQUEST) {
            CLog.d(TAG, "... onSuccess  " + result);

            startWVCallBack((String) result);

        }
    }

    @Override
    public void onFailure(int what, int type, Object result) {
        super.onFailure(what, type, result);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads whenever the pay page returns, whatever its resultCode, so the page is fetched
        // again.
        if (requestCode == REQUEST_CODE_PAY) {
            wv_base.loadUrl(mUrl);
        }
    }


    private void showAlert(String info) {
        try {
            // The JSON needs at least two buttons: their titles label the dialog, and the second
            // button's content is what gets copied. With fewer buttons get() throws, and that
            // exception reaches the catch in shouldOverrideUrlLoading, which consumes the URL.
            H5AlertBean h5AlertBean =
                    JsonManager.jsonToBean(info, H5AlertBean.class);
            // Dropping the earlier dialog here means the null check below always builds a fresh
            // dialog bound to this alert's data.
            if (mServiceDialog != null) {
                mServiceDialog.disDialog();
                mServiceDialog = null;
            }
            if (mServiceDialog == null) {
                mServiceDialog = new BaseCenterDialog(mContext,
                        h5AlertBean.getTitle(),
                        h5AlertBean.getText(),
                        h5AlertBean.getButtons().get(0).getTitle(),
                        h5AlertBean.getButtons().get(1).getTitle(),
                        true);
                mServiceDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogOkClick(View v, Object object, int what) {
                        mServiceDialog.disDialog();

                        // Copies the second button's content, not its title, and confirms with a
                        // toast.
                        String phoneNO = h5AlertBean.getButtons().get(1).getContent();

                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(phoneNO);
                                cmb.getText();
                                showToast("复制成功");
                    }
                });
            }
            mServiceDialog.showDialog();

        } catch (HttpException e) {
            e.printStackTrace();
        }
    }


    /**
     * Permission set shared by callPhone and the permission-result handler.
     */
    String[] permission = {Manifest.permission.CALL_PHONE};

    private void callPhone() {
        // With CALL_PHONE granted it dials mServicePhoneNumber directly; otherwise it asks with
        // request code 886, and the call resumes in onRequestPermissionsResult.
        if (EasyPermissionsEx.hasPermissions(this, permission)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mServicePhoneNumber);
            intent.setData(data);
            startActivity(intent);
        } else {
            EasyPermissionsEx.requestPermissions(this, "允许懂先生使用电话权限", 886, permission);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String result) {
        // Runs no script when no valid callback name has been parsed.
        if (mH5CallBack == null || !CALLBACK_NAME.matcher(mH5CallBack).matches()) {
            CLog.d(TAG, "...  startWVCallBack   invalid callback name");
            return;
        }
        // The result is passed as one escaped string literal, so quotes or newlines in it cannot
        // end the call early.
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


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // For code 886 it dials if the first result is granted. If the permission is denied and
        // the system will no longer ask, it opens settings with code 4112. An empty grantResults
        // array counts as denied.
        if (requestCode == 886) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mServicePhoneNumber);
                intent.setData(data);
                startActivity(intent);
            } else {

                if (EasyPermissionsEx.somePermissionPermanentlyDenied(this, permission)) {
                    EasyPermissionsEx.goSettings2Permissions(this, "允许懂先生使用电话权限", "", 4112);
                }
            }
        }
    }


    /**
     * Stores the link under "h5_url", the key initParams reads.
     */
    public static void startPayH5Aty(BaseActivity baseActivity, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", link);
        baseActivity.startActivity(PayH5Activity.class, bundle);
    }
}
