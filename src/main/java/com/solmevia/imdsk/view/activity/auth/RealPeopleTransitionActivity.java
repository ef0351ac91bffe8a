/*
 * Shows a server-described intro page for face-video verification, then runs the capture and
 * upload chain. A button tap records which upload config type to use and asks for camera
 * permissions, and the permission callback lays a face-capture view over the page. When capture
 * succeeds, the cover and video paths are stored and an upload config is fetched in the
 * background. That config drives an upload engine that sends the video with its cover; its
 * callback either closes the overlay with RESULT_OK or resets the capture for another try.
 */
package com.solmevia.imdsk.view.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.pageData.PageDataRealAuthTransitionBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.upload.UploadConfigResponse;
import com.solmevia.imdsk.view.custom.auth.RealPeopleAuthFaceView;
import com.solmevia.imdsk.view.dialog.LoadingCenterDialog;

/**
 * 真人认证转场页（服务器 open 打开，页面数据 PageDataRealAuthTransitionBean）：
 * 点按钮 → 相机权限 → 扫脸录制视频 → 上传，上传后由服务器的 next 决定下一步
 */
public class RealPeopleTransitionActivity extends BaseActivity implements RealPeopleAuthFaceView.IOnCheckFaceCallBack,
        OSSConnectEngine.IOnOSSConnectUploadCallback {

    /**
     * Request code passed to request() and matched again in doInBackground and onSuccess to route
     * the upload-config call.
     */
    private static final int GET_UP_CONFIG = 11;

    TextView tv_title;
    TextView tv_message;
    TextView tv_tips;
    ImageView iv_img;
    LinearLayout ll_start_auth;
    LinearLayout ll_goto_auth;
    TextView tv_start_btn_action;
    TextView tv_goto_btn_action;

    private PageDataRealAuthTransitionBean mPageDataBean;
    private PermissionEngine mPermissionEngine;
    private RealPeopleAuthFaceView view_face;
    private LoadingCenterDialog mLoadingDialog;
    /** 上传配置的类型：真人认证 / 展示到个人主页的真人认证 */
    private int mUploadType = UrlPools.VALUE_UP_CONFIG_REAL_AUTH;
    /**
     * Set by onTakeVideoSuccess and read when the upload starts in onSuccess, so a new recording
     * replaces the previous paths.
     */
    private String mVideoPath;
    private String mCoverPath;

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (params != null) {
            mPageDataBean = getPageData(params, PageDataRealAuthTransitionBean.class);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_real_people_transition;
    }

    @Override
    public void initActivityView() {
        findViewById(R.id.rl_real_people_transition_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void doBusiness(Context context) {
        setStatusWhite();
        // Missing page data falls back to an empty bean so the getters below can run; title and
        // button text then use the built-in defaults.
        if (mPageDataBean == null) {
            mPageDataBean = new PageDataRealAuthTransitionBean();
        }
        tv_title.setText(TextUtils.isEmpty(mPageDataBean.getTitle()) ? "真人认证" : mPageDataBean.getTitle());
        tv_message.setText(mPageDataBean.getIntro());
        tv_tips.setText(mPageDataBean.getAvat1());
        GlideImageLoader.load(mContext, mPageDataBean.getImage(), iv_img);
        tv_start_btn_action.setText(TextUtils.isEmpty(mPageDataBean.getBtn()) ? "开始认证" : mPageDataBean.getBtn());
        PageDataRealAuthTransitionBean.NextBean next = mPageDataBean.getNext();
        // The second button needs all three: is_show equal to 1, a next object, and a non-empty
        // next title. For example, is_show 0 hides it even when a title is present.
        if (mPageDataBean.getIs_show() == 1 && next != null && !TextUtils.isEmpty(next.getTitle())) {
            tv_goto_btn_action.setText(next.getTitle());
            ll_goto_auth.setVisibility(View.VISIBLE);
        } else {
            ll_goto_auth.setVisibility(View.GONE);
        }

        mPermissionEngine = new PermissionEngine(mContext);
        // Whatever permission type the engine reports, a grant leads straight to the capture
        // overlay.
        mPermissionEngine.setIOnRequestPermissionCallback(type -> showFaceView());
    }

    /**
     * 两个按钮都先要相机/录音权限；“去认证”录的视频会展示到个人主页
     */
    void clickForPermission(View view) {
        // A tap on the goto button selects VALUE_UP_CONFIG_REAL_AUTH_PEOPLE_HOME; any other view,
        // such as the start button, selects VALUE_UP_CONFIG_REAL_AUTH, which doInBackground later
        // passes to getUpConfig.
        mUploadType = view.getId() == R.id.ll_real_people_transition_goto_auth
                ? UrlPools.VALUE_UP_CONFIG_REAL_AUTH_PEOPLE_HOME : UrlPools.VALUE_UP_CONFIG_REAL_AUTH;
        mPermissionEngine.requestVideoPermission();
    }

    /** 扫脸页盖在本页上，返回键先移除它 */
    private void showFaceView() {
        // Guarded by the base class's has-view flag so a repeated grant does not stack a second
        // overlay; the flag is set only after the view is added.
        if (isHasView()) return;
        view_face = new RealPeopleAuthFaceView(mContext);
        // Opaque background and clickable, so the page underneath is hidden and receives no taps
        // through the overlay.
        view_face.setBackgroundColor(0xFFFFFFFF);
        view_face.setClickable(true);
        view_face.setIOnCheckFaceCallBack(this);
        PageDataRealAuthTransitionBean.NextBean next = mPageDataBean.getNext();
        if (next != null && !TextUtils.isEmpty(next.getAvat1())) {
            view_face.setFaceTips(next.getAvat1());
        }
        ((ViewGroup) findViewById(R.id.fl_real_people_transition_base)).addView(view_face,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setHasView(true);
    }

    @Override
    public void onTakeVideoSuccess(String coverPath, String videoPath) {
        mCoverPath = coverPath;
        mVideoPath = videoPath;
        // The dialog is created once and reused for every retry.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingCenterDialog(mContext, "正在上传...");
        }
        mLoadingDialog.showDialog();
        request(GET_UP_CONFIG);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_UP_CONFIG) {
            return mUncleAction.getUpConfig(mUploadType);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == GET_UP_CONFIG) {
            UploadConfigResponse response = (UploadConfigResponse) result;
            // A response without data hands the engine a null config instead of failing here.
            OSSConnectEngine engine = new OSSConnectEngine(this, response.getData() == null ? null : response.getData().getUploadConfig(), null);
            engine.setIOnOSSConnectUploadCallback(this);
            engine.startUploadVideoWithCover(mVideoPath, mCoverPath, 0);
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if (mLoadingDialog != null) mLoadingDialog.disDialog();
        super.onFailure(requestCode, state, result);
        // Resetting the capture view lets the user record again after the config request fails.
        if (view_face != null) view_face.resetCheckFace();
    }

    @Override
    public void onOssUploadCallback(boolean success) {
        // Posted to the main thread so the dialog, toast and overlay are touched there, whatever
        // thread the engine reports from.
        runOnUiThread(() -> {
            if (mLoadingDialog != null) mLoadingDialog.disDialog();
            if (success) {
                showToast("认证视频已提交，请等待审核");
                setResult(RESULT_OK);
                goneAddView();
            } else {
                showToast("上传失败，请重新录制");
                if (view_face != null) view_face.resetCheckFace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Camera teardown runs on destroy in case the overlay was still showing.
        if (view_face != null) view_face.destroyCamera();
    }
}
