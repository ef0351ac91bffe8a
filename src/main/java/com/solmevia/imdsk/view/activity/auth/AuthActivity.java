/*
 * Shows one certification page in one of two modes picked from the launch extras: adding a new
 * other-type certification, where the user uploads photos and submits them, or viewing an existing
 * certification's entries, with an add button for the other type. The bean travels as JSON in the
 * bundle and is parsed back in initParams before doBusiness builds the views. Submitting first
 * uploads the photos, then sends authAdd through the base class's request, doInBackground and
 * onSuccess cycle; success shows the pending-review view. Permission and activity results go to
 * listeners in static fields, which onDestroy clears.
 */
package com.solmevia.imdsk.view.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.AuthBean;
import com.solmevia.imdsk.entity.net.AuthNetBean;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.custom.auth.AuthAddView;
import com.solmevia.imdsk.view.custom.auth.AuthInfoView;
import com.solmevia.imdsk.view.custom.auth.AuthLoadingView;
import com.solmevia.imdsk.view.custom.auth.AuthUploadPictureView;
import com.solmevia.imdsk.view.dialog.LoadingCenterDialog;

import pers.genda.util.PermissionUtils;

/**
 * 认证页：4441 新增一项其他认证（传 AuthNetBean：上传照片后提交），4442 查看已有认证（传 AuthBean）
 */
public class AuthActivity extends BaseActivity implements AuthLoadingView.OnAuthLoadingBackClickListener {

    /**
     * Request code for the authAdd call, matched in doInBackground and onSuccess.
     */
    private static final int AUTH_ADD = 11;
    /** 其他认证的类型，可继续添加 */
    private static final int TYPE_AUTH_OTHER = 10;

    /** 上传照片的权限工具（AuthUploadPictureView 创建），本页把权限结果交给它 */
    public static UnclePermissionUtil sPermissionUtil;
    /**
     * Static so a view created elsewhere can receive this page's activity results; it stays set
     * until onDestroy.
     */
    private static IOnActivityResult sOnActivityResult;

    private LinearLayout ll_content;
    private Button btn_submit;
    private AuthLoadingView view_loading;
    private AuthUploadPictureView view_upload;
    private LoadingCenterDialog mLoadingDialog;

    /**
     * Normally only one of the two is set; doBusiness checks mAuthNetBean first, so it wins if
     * both are present.
     */
    private AuthBean mAuthBean;
    private AuthNetBean mAuthNetBean;

    public static void setOnActivityResult(IOnActivityResult listener) {
        sOnActivityResult = listener;
    }

    public static void startAuthAty(BaseActivity activity, int requestCode, AuthBean authBean) {
        start(activity, requestCode, "auth_bean", authBean);
    }

    public static void startAuthAty(BaseActivity activity, int requestCode, AuthNetBean authNetBean) {
        start(activity, requestCode, "auth_net_bean", authNetBean);
    }

    /**
     * If serializing fails the extra is left out, and the page opens with neither bean and builds
     * no content.
     */
    private static void start(BaseActivity activity, int requestCode, String key, Object bean) {
        Bundle bundle = new Bundle();
        try {
            bundle.putString(key, JsonManager.beanToJson(bean));
        } catch (HttpException e) {
            e.printStackTrace();
        }
        activity.startActivityForResult(AuthActivity.class, bundle, requestCode);
    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        // Both keys share one try, so a parse failure on auth_bean also skips reading
        // auth_net_bean.
        if (params == null) return;
        try {
            if (params.getString("auth_bean") != null) {
                mAuthBean = JsonManager.jsonToBean(params.getString("auth_bean"), AuthBean.class);
            }
            if (params.getString("auth_net_bean") != null) {
                mAuthNetBean = JsonManager.jsonToBean(params.getString("auth_net_bean"), AuthNetBean.class);
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initActivityView() {
        ll_content = findViewById(R.id.ll_auth_content);
        btn_submit = findViewById(R.id.btn_auth_submit);
        view_loading = findViewById(R.id.view_auth_loading);
        view_loading.setOnAuthLoadingBackClickListener(this);
        findViewById(R.id.rl_auth_back).setOnClickListener(v -> finish());
        btn_submit.setOnClickListener(v -> submit());
    }

    @Override
    public void doBusiness(Context context) {
        setStatusWhite();
        TextView tv_title = findViewById(R.id.tv_auth_title);
        TextView tv_tips = findViewById(R.id.tv_auth_tips);
        if (mAuthNetBean != null) {
            // 新增认证：上传一到两张证明照片
            tv_title.setText(mAuthNetBean.getTitle());
            tv_tips.setText("请上传能证明「" + mAuthNetBean.getTitle() + "」的照片，最多两张，审核通过后会展示在你的主页");
            // view_upload exists only in this mode, as does the visible submit button, which is
            // the only caller of submit.
            view_upload = new AuthUploadPictureView(this);
            ll_content.addView(view_upload);
            btn_submit.setVisibility(View.VISIBLE);
        } else if (mAuthBean != null) {
            tv_title.setText(mAuthBean.getTitle());
            tv_tips.setVisibility(View.GONE);
            if (mAuthBean.getList() != null) {
                for (AuthBean.AuthInfo info : mAuthBean.getList()) {
                    AuthInfoView infoView = new AuthInfoView(this);
                    infoView.showAuth(info);
                    ll_content.addView(infoView);
                }
            }
            // Only the other-type certification lets the user add another entry from this page.
            if (mAuthBean.getType() == TYPE_AUTH_OTHER) {
                AuthAddView addView = new AuthAddView(this);
                addView.setOnClickListener(v -> PeopleHomeSecondActivity.startPeopleHomeSecondAty(this, "auth_other_type", "", 12));
                ll_content.addView(addView);
            }
        }
    }

    private void submit() {
        // An empty array means no photo was chosen, so nothing is uploaded.
        String[] pictures = view_upload.getAuthPicture();
        if (pictures.length == 0) {
            showToast("请上传认证照片");
            return;
        }
        // Created once and reused across later submits.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingCenterDialog(mContext, "正在上传...");
        }
        mLoadingDialog.showDialog();
        mUncleAction.uploadFileMore(pictures, new OnUploadListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long count, long current, boolean isDone) {
            }

            @Override
            public void onFinished(boolean isSuccess, Object obj, String paths) {
                // On success the loading dialog stays open through the authAdd request; onSuccess
                // or onFailure closes it.
                if (isSuccess) {
                    // 上传后的地址以 ; 连接，作为认证内容提交
                    mAuthNetBean.setContent(paths);
                    request(AUTH_ADD);
                } else if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.disDialog();
                    showToast("上传失败，请重试");
                }
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == AUTH_ADD) {
            // mAuthNetBean now carries the uploaded paths as its content.
            return mUncleAction.authAdd(mAuthNetBean);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Closed for any result, including a reply whose ok code is not success, which leaves the
        // page as it was.
        mLoadingDialog.disDialog();
        // Only an ok code equal to UNCLE_SUCCESS_CODE counts; RESULT_OK tells the calling page a
        // certification was added.
        if (requestCode == AUTH_ADD && ((BaseResponse) result).getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
            // 提交成功：显示审核中页面
            setResult(RESULT_OK);
            view_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog may not exist yet, so it is checked before closing.
        if (mLoadingDialog != null) mLoadingDialog.disDialog();
        super.onFailure(requestCode, state, result);
    }

    @Override
    public void onAuthLoadingBackClick() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (sPermissionUtil != null) {
            // Results go to the upload view's permission helper when one is registered, so its
            // grant callback decides what follows.
            PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, sPermissionUtil.getPermissionGrant());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sOnActivityResult != null) {
            // Forwarded for every request code; the listener has to filter by code itself.
            sOnActivityResult.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics drops their references to this page's views and keeps a later page
        // from reaching listeners of this one.
        sPermissionUtil = null;
        sOnActivityResult = null;
    }
}
