/*
 * Lets the user enter a weixin mark and optionally an image, then sends both to the server through
 * request(WEIXIN_ADD). Existing values arrive as a PageDataChangeWeixinBean in initParams, and
 * initView, run from doBusiness, shows them. On confirm, a newly picked local image is first
 * compressed and uploaded, and the returned link replaces mWeixinImage before the add request
 * runs. An empty or unchanged image skips the upload. doInBackground supplies the call for each
 * request code, and onSuccess and onFailure handle the result and close the loading dialog.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.entity.callback.pageData.PageDataChangeWeixinBean;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.dialog.LoadingDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import pers.genda.util.KeyBoardUtils;
import pers.genda.util.SpUtils;

public class WeixinAddActivity extends BaseActivity{
    @BindView(R.id.et_weixin_add_mark)
    EditText et_weixin_mark;
    @BindView(R.id.iv_weixin_add_image)
    SelectableRoundedImageView iv_weixin_image;
    @BindView(R.id.btn_weixin_add_ok)
    Button btn_ok;

    //微信添加
    private static final int WEIXIN_ADD = 11;
    /**
     * Request code given to the picture selector and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 9911;
    /**
     * Filled from page data, then overwritten from the input field on every confirm click before
     * any request is sent.
     */
    private String mWeixinMark;
    /**
     * Holds the page-data image at first, a local file path after picking, and the uploaded link
     * once an upload succeeds; the add request sends whatever it holds at that moment.
     */
    private String mWeixinImage;
    /**
     * Stays null when no bundle is given; nothing is prefilled then, and onSuccess finishes the
     * screen only when this is set.
     */
    private PageDataChangeWeixinBean mPageDataBean;
    /**
     * Created lazily on the first confirm that needs an upload, so it is still null after a direct
     * request; hence the null checks before dismissing it.
     */
    private LoadingDialog mLoadingDialog;

    private static final String TAG = "WeixinAddActivity";

    @Override
    public int getContentViewId() {
        return R.layout.activity_weixin_add;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if(bundle != null)
            mPageDataBean = getPageData(bundle,PageDataChangeWeixinBean.class);

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();

    }

    private void initView() {
        MyUiUtils.changeBtnBg(btn_ok);
        et_weixin_mark.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        et_weixin_mark.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Only a non-empty mark gets focus and the keyboard; only a non-empty image is loaded.
        if(mPageDataBean != null){
            mWeixinMark = mPageDataBean.getWeixin();
            mWeixinImage = mPageDataBean.getWeixin_qr();
            if(!TextUtils.isEmpty(mWeixinMark)){
                et_weixin_mark.setText(mWeixinMark);
                et_weixin_mark.requestFocus();
                // Puts the cursor after the last character so editing continues from the end of
                // the prefilled text.
                et_weixin_mark.setSelection(et_weixin_mark.getText().toString().length());
                KeyBoardUtils.openKeyBord(et_weixin_mark,mContext);
            }
            if(!TextUtils.isEmpty(mWeixinImage)){
                GlideImageLoader.loadWithOutTransition(mContext,mWeixinImage,iv_weixin_image);
            }

        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only WEIXIN_ADD is handled; any other code yields null.
        switch (requestCode){
            case WEIXIN_ADD:
                // Uses the fields as they are now, so the mark and image must be set before
                // request(WEIXIN_ADD) is called.
                return mUncleAction.weixinAdd(mWeixinMark,mWeixinImage);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case WEIXIN_ADD:
                if(mLoadingDialog != null)
                    mLoadingDialog.disDialog();
                BaseResponse baseResponse = (BaseResponse) result;
                showToast(baseResponse.getMsg());
                // When is_refresh is 1, a refresh result is reported through HttpCallBackEngine
                // before the screen closes; any other value just closes it.
                if(mPageDataBean != null){
                    if(mPageDataBean.getIs_refresh() == 1){
                        HttpCallBackEngine.setRefreshResult(this);
                        finish();
                    }else{
                        finish();
                    }
                }

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if(mLoadingDialog != null)
            mLoadingDialog.disDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on any result that carries data for this request code.
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && data != null){
            // The selector returns the chosen path in the "choose_picture_result" extra; storing
            // it makes the next confirm treat the image as new and upload it.
            String imagePath = data.getStringExtra("choose_picture_result");
            mWeixinImage = imagePath;
            GlideImageLoader.load(mContext,imagePath,iv_weixin_image);

        }
    }

    /**
     * Compresses the file at path with default Tiny options and uploads the output with the token
     * and user id stored in SpUtils. On success the returned link becomes mWeixinImage and the add
     * request starts. Failure in either step only hides the loading dialog and leaves mWeixinImage
     * as the local path, so the next confirm tries the upload again.
     */
    private void uploadImage(String path) {
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(path).asFile().withOptions(compressOptions)
                .compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess) {
                            mUncleAction.uploadFile((String) SpUtils.get("unclekon_token","",mContext),(String) SpUtils.get("user_id","",mContext),"image",outfile,new OnUploadListener(){

                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {

                                }

                                @Override
                                public void onFinished(boolean isSuccess, Object result,String link) {
                                    if(isSuccess){
                                        mWeixinImage = link;
                                        request(WEIXIN_ADD);
                                    }else{
                                        mLoadingDialog.disDialog();
                                    }
                                }
                            });
                        }else{
                            mLoadingDialog.disDialog();
                        }
                    }
                });

    }

    @OnClick(R.id.btn_weixin_add_ok)
    public void onClickAddWeixinOk(View view){
        mWeixinMark = et_weixin_mark.getText().toString();
        if(TextUtils.isEmpty(mWeixinMark)){
            showToast("微信号必填");
            return;
        }
        // Example: page data gave image A and the user picked nothing, so mWeixinImage still
        // equals A and the request goes out directly. After picking, mWeixinImage is a local path
        // unlike A, so it is uploaded first. With no page data, any non-empty image is uploaded.
        if(TextUtils.isEmpty(mWeixinImage) || (mPageDataBean != null && mWeixinImage.equals(mPageDataBean.getWeixin_qr()))){
            request(WEIXIN_ADD);
        }else{
            if(mLoadingDialog == null)
                mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.showDialog();
            uploadImage(mWeixinImage);

        }

    }

    @OnClick(R.id.iv_weixin_add_image)
    public void onClickAddWeixinImage(View view){
        // Single-choice selector with the camera option; the chosen path comes back through
        // onActivityResult.
        MultiImageSelector.create().showCamera(true).single().type(MultiImageSelectorActivity.TYPE_START_UPLOAD_OTHER).start(WeixinAddActivity.this, REQUEST_CODE_CHOOSE_PICTURE);
    }


}
