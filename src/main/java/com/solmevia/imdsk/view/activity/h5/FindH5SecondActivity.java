/*
 * Shows a web page given by URL in a WebView and lets that page start native actions through
 * custom-scheme links: picking and uploading an image, opening a nested page of the same kind, and
 * sharing to WeChat. The launch bundle gives the URL and whether a user-id part is appended, and
 * doBusiness decodes and loads it. Image upload runs over several callbacks that share mResultUrl:
 * the link is stored, the picker result arrives in onActivityResult, the file is uploaded, and the
 * returned link goes to a JavaScript function named from the stored URL. Sharing parses JSON from
 * the link into mModuleShareBean, shows a dialog, and hands the chosen target to FindH5SecondP.
 */
package com.solmevia.imdsk.view.activity.h5;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.dialog.ShareDialog;
import com.solmevia.imdsk.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class FindH5SecondActivity extends BaseActivity implements
        WXEntryActivity.IGetWeixinShareResultCallBack,
        BaseDialog.OnDialogBtnClickListener, FindH5SecondP.FindH5SecondFace {

    private static final String TAG = "FindH5SecondActivity";
    /**
     * Tells onActivityResult that a result came from the image picker.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 9956;
    @BindView(R.id.wv_find_h5_base)
    WebView wv_base;
    private TitleBuilder mTitleBuilder;
    /**
     * True between onPageStarted and onPageFinished. While it is true, shouldOverrideUrlLoading
     * leaves ordinary navigations to the WebView.
     */
    private boolean mIsPageLoading;
    /**
     * Holds the last link that reached the routing branches. startWVCallBack takes the callback
     * name from it, so any later such link replaces the target of a pending upload.
     */
    private String mResultUrl;
    private String mUrl;
    private boolean isNeedUid = false;//是否需要添加uid
    private FindH5SecondP mFindH5SecondP;
    private ShareDialog mShareDialog;
    private boolean hasInitShareDialog = false;
    /**
     * Set by the showShare branch and read in onDialogOkClick when a share target is picked.
     */
    private ModuleShareBean mModuleShareBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_h5_second;
    }

    @Override
    public void initActivityView() {
        // The presenter is created before the dialog, because a dialog choice calls into it.
        mFindH5SecondP = new FindH5SecondP(this, this);
        initShareDialog();
    }


    @Override
    public void initParams(Bundle params, Intent data) {
        if (params != null) {
            mUrl = params.getString("h5_url");
            isNeedUid = params.getBoolean("is_need_uid", false);
        }
    }

    private void initShareDialog() {
        // This guard makes the dialog, and this activity's registration as the static WeChat share
        // callback, happen only once.
        if (hasInitShareDialog) {
            return;
        }
        WXEntryActivity.setIGetWeixinShareResultCallBack(this);
        List<ShareItemBean> shareBeanList = new ArrayList<>();
        shareBeanList.add(new ShareItemBean("WXSceneSession", "微信好友", R.mipmap.weixinhaoyou));
        shareBeanList.add(new ShareItemBean("WXSceneTimeline", "朋友圈", R.mipmap.pengyouquan));
        mShareDialog = new ShareDialog(mContext, 0, shareBeanList);
        mShareDialog.setOnDialogBtnClickListener(this);
        hasInitShareDialog = true;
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

        // The URL is decoded before use, so callers may pass it URL-encoded.
        mUrl = Uri.decode(mUrl);
        if (isNeedUid) {
            // The uid part is told whether the decoded URL already contains "?", and it is
            // appended as returned.
            String getUid = H5Url.getNeedUidValue(mContext, mUrl.contains("?"));
            CLog.d(TAG, "...  okodkoa  ....   " + mUrl + "   " + getUid);
            wv_base.loadUrl(mUrl + getUid);
        } else {
            wv_base.loadUrl(mUrl);
        }

        wv_base.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // During a page load, ordinary navigations such as redirects are passed to the
                // WebView and are not recorded in mResultUrl. Custom-scheme links are still
                // handled.
                if (mIsPageLoading && !url.startsWith("unclekon://")) return false;
                CLog.d(TAG, "... adsadasdasd]]]]]]]   " + url);
                mResultUrl = url;
                if (url.startsWith("unclekon://toUploadImage")) {
                    openChooseImage();

                    return true;
                } else if (url.startsWith("unclekon://open")) {
                    String openUrl = H5Url.getToUrl(url);
                    CLog.d(TAG, "...  test open url =  " + openUrl);
                    String targetUrl = Uri.decode(openUrl);
                    // The need_uid marker is looked for in the raw target, and the URL that is
                    // rebuilt is the decoded base.
                    if (openUrl.contains("need_uid")) {
                        String baseUrl = H5Url.getBaseUrl(Uri.decode(openUrl));
                        String getUid = H5Url.getNeedUidValue(mContext, baseUrl.contains("?"));
                        CLog.d(TAG, "...  dsdasdasdasd==  " + baseUrl + getUid);
                        targetUrl = baseUrl + getUid;
                    }
                    startFindH5SecondAty(FindH5SecondActivity.this, targetUrl);
                    return true;
                } else if (url.startsWith("unclekon://showShare")) {
                    String goRequestUrl = Uri.decode(H5Url.getToUrl(url));
                    // For a target like {"funcData":{"a":1}}, indexStart is 2, and 2+10=12 skips
                    // funcData plus its closing quote and colon to reach "{". indexEnd is 18, the
                    // first brace of "}}", so substring(12,19) gives {"a":1}.
                    int indexStart = goRequestUrl.indexOf("funcData");
                    int indexEnd = goRequestUrl.indexOf("}}");

                    // JSON object that follows the "funcData" key, up to the first closing "}}"
                    String mRequestUrl = goRequestUrl.substring(indexStart + 10, indexEnd + 1);
                    // The parsed bean is kept until the user picks a target in the dialog.
                    mModuleShareBean = JSON.parseObject(mRequestUrl, ModuleShareBean.class);
                    mShareDialog.showDialog();
                    return true;
                } else {
                    // Other links, including ordinary ones seen after loading ends, are loaded by
                    // the WebView itself.
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mIsPageLoading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mIsPageLoading = false;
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
                mTitleBuilder.setTitleDes(title);
            }
        });
    }

    @Override
    public void weixinShareSuccess() {

    }

    @Override
    public void onDialogOkClick(View v, Object obj, int action) {
        if (obj != null) {
            ShareItemBean shareBean = (ShareItemBean) obj;
            mFindH5SecondP.shareWechat(shareBean.getType(), mModuleShareBean);
        }
    }

    private class WebViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !mIsPageLoading;
        }
    }


    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.setLeftOnClickListener(true).goneIVRight().build();
    }

    /**
     * Opens the picker for a single image with the camera allowed. The path comes back in
     * onActivityResult under REQUEST_CODE_CHOOSE_PICTURE.
     */
    private void openChooseImage() {
        MultiImageSelector.create()
                .showCamera(true)
                .single()
                .type(MultiImageSelectorActivity.TYPE_START_TEST_UPLOAD_IMAGE)
                .start(this, REQUEST_CODE_CHOOSE_PICTURE);
    }

    /**
     * The token and user id are read from shared preferences, and each defaults to an empty string
     * when missing.
     */
    private void uploadImage(String path) {
        mUncleAction.uploadFile((String) SpUtils.get("unclekon_token", "", mContext), (String) SpUtils.get("user_id", "", mContext), "image", path, new OnUploadListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onFinished(boolean success, Object result, String link) {
                // The page is called back only on success, so a failed upload leaves the page
                // without any reply.
                if (success) {
                    startWVCallBack(link);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void startWVCallBack(String linkId) {
        // The script is the name from getCallBackMethod followed by the link in quotes. A name f
        // and a link abc give f('abc').
        String result = new StringBuilder(H5Url.getCallBackMethod(mResultUrl)).append("('").append(linkId).append("')").toString();
        CLog.d(TAG, "...  startWVCallBack   method ==  " + result);

        // evaluateJavascript needs KitKat or later, which is why this method and onFinished carry
        // API annotations. The returned value is only logged.
        wv_base.evaluateJavascript(result, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                CLog.d(TAG, "... startWVCallBack    " + value);
            }
        });
    }

    /**
     * This overload does not put is_need_uid in the bundle, so initParams reads it as false.
     */
    public static void startFindH5SecondAty(BaseActivity ac, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        ac.startActivity(ac, FindH5SecondActivity.class, bundle);
    }

    public static void startFindH5SecondAty(BaseActivity ac, String url, boolean isNeedUid) {
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        bundle.putBoolean("is_need_uid", isNeedUid);
        ac.startActivity(ac, FindH5SecondActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with non-null data is handled, and the image path is read
        // from the picture_path extra.
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && data != null) {
            String imagePath = data.getStringExtra("picture_path");
            CLog.d(TAG, "...  image result =  " + imagePath);
            uploadImage(imagePath);
        }
    }

}
