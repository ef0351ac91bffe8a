/*
 * Registration screen where the user picks a portrait and confirms a nickname before the avatar is
 * submitted. initParams reads a page-data bean, and doBusiness styles the page by sex and builds
 * the UploadModuleEngine. Tapping an image starts that engine, and onActivityResult receives the
 * cropped path and swaps in the result view. The action button then checks the nickname and either
 * runs CheckFaceAction, whose callback requests PICK_AVATAR_FROM_OTHER, or directly requests
 * PICK_AVATAR_FROM_SERVICE. doInBackground performs the call, and onSuccess or onFailure closes
 * the loading dialog.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.UploadModuleEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.callback.pageData.PageDataRegisterAvatarBean;
import com.solmevia.imdsk.net.async.CheckFaceAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.register.RegisterHeadpicResponse;
import com.solmevia.imdsk.util.AnimUtils;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.custom.CircleImageView;
import io.rong.imkit.EmojiEditText;
import com.solmevia.imdsk.view.dialog.LoadingCenterDialog;

import pers.genda.util.Base64Utils;
import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.SoftKeyboardStateWatcher;

/**
 * Des: 动态注册 - 选择头像 + 选择昵称
 */
public class RegisterPortraitActivity extends BaseActivity implements SoftKeyboardStateWatcher.SoftKeyboardStateListener,
        CheckFaceAction.IOnCheckFaceCallback{

    private static final String TAG = "RegisterPortraitActivity";

    @BindView(R.id.ll_register_portrait_base)
    LinearLayout ll_base;

    @BindView(R.id.tv_register_portrait_title)
    TextView tv_title;

    @BindView(R.id.tv_register_portrait_message)
    TextView tv_message;

    @BindView(R.id.iv_register_portrait_bg)
    ImageView iv_bg;

    @BindView(R.id.ll_register_portrait_btn)
    LinearLayout ll_btn;

    @BindView(R.id.tv_register_portrait_btn_action)
    TextView tv_btn_action;

    @BindView(R.id.rl_register_portrait_result)
    RelativeLayout rl_portrait_result;

    @BindView(R.id.iv_view_register_portrait_bg)
    ImageView iv_portrait_bg;

    @BindView(R.id.iv_view_register_portrait)
    CircleImageView iv_portrait;

    @BindView(R.id.et_view_register_portrait_name)
    EmojiEditText et_name;

    private PageDataRegisterAvatarBean mRegisterAvatarBean;

    /**
     * Becomes true once a cropped portrait is shown. Until then the action button only shakes the
     * background instead of submitting.
     */
    private boolean isShowPortrait = false;

    /**
     * File path taken from the "crop_result" extra. It is used for display, for the face check and
     * for the Base64 upload.
     */
    private String mPortraitCropPath; //选后得到头像的相关

    private UploadModuleEngine mUploadModuleEngine;

    /**
     * Updated by the keyboard watcher callbacks. It decides whether an image tap closes the
     * keyboard or starts the upload picker.
     */
    private boolean isKeyboardOpen = false;

    private LoadingCenterDialog mLoadingCenterDialog;

    /**
     * Result text from CheckFaceAction, sent as the third registerPickAvatar argument for
     * PICK_AVATAR_FROM_OTHER.
     */
    private String mFaceResponse;

    /**
     * Starts as the bean's nickname. It is replaced by the trimmed field text on submit, or when
     * the keyboard closes with non-empty text.
     */
    private String mNickname;
    private String mToken;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_face;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle parms, Intent intent) {
        if (parms != null) {
            // Every later setup step dereferences this bean without checks, so the bundle must
            // produce one.
            mRegisterAvatarBean = getPageData(parms, PageDataRegisterAvatarBean.class);
            mNickname = mRegisterAvatarBean.getNickname();
            mToken = mRegisterAvatarBean.getToken();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        // Created once and reused for every submit: checkFace shows it, and onSuccess or onFailure
        // dismisses it.
        mLoadingCenterDialog = new LoadingCenterDialog(mContext, "正在上传...");

        initView();

    }

    private void initView() {
        MyUiUtils.changeTextColor(mContext, tv_title, mRegisterAvatarBean.getSex());
        MyUiUtils.changeTextColor(mContext, tv_message, mRegisterAvatarBean.getSex());

        MyUiUtils.changeColorBg(mRegisterAvatarBean.getSex(), iv_portrait_bg);

        // Sex values other than the two constants leave iv_bg with the image from the layout.
        switch (mRegisterAvatarBean.getSex()){
            case ConstantPools.SEX_BOY:
                iv_bg.setImageResource(R.mipmap.yanzhi_nan);
                break;
            case ConstantPools.SEX_GIRL:
                iv_bg.setImageResource(R.mipmap.jieguo_nv);
                break;
            default:
                break;
        }

        tv_title.setText(mRegisterAvatarBean.getTips().getTitle());
        tv_message.setText(mRegisterAvatarBean.getTips().getIntro());
        tv_btn_action.setText(mRegisterAvatarBean.getTips().getBtn());

        et_name.setText(mNickname);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0)
                    et_name.setHint("输入昵称");
                else {
                    et_name.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_name.requestFocus();
        // The cursor goes to the trimmed length. For example, "ab  " (4 chars) trims to 2, so the
        // cursor lands before the trailing spaces.
        et_name.setSelection(et_name.getText().toString().trim().length());

        // Watches ll_base for the keyboard opening and closing and reports to this activity's
        // callbacks.
        SoftKeyboardStateWatcher mStateWatcher = new SoftKeyboardStateWatcher(ll_base, this);
        // Add the softKeyboardStateListener
        mStateWatcher.addSoftKeyboardStateListener(this);

        CLog.d(TAG, "...  注册  选头像 token  ＝ " + mToken);
        // The token is written into the upload config before the engine is built from that config.
        mRegisterAvatarBean.getUploadComponent().getFuncData().setToken(mToken);
        mUploadModuleEngine = new UploadModuleEngine(this, mRegisterAvatarBean.getUploadComponent().getFuncData());

    }

    private void changeShowResult(){
        // Swaps the large background image for the result block that holds the round portrait and
        // the name field.
        iv_bg.setVisibility(View.GONE);
        rl_portrait_result.setVisibility(View.VISIBLE);

        MyUiUtils.changeColorBg(mRegisterAvatarBean.getSex(), ll_btn);
        GlideImageLoader.load(mContext, mPortraitCropPath, iv_portrait);

        // Set last; this is what lets setNickName take its submit path.
        isShowPortrait = true;
    }

    /**
     * 人脸检测
     */
    private void checkFace(){
        // The dialog is shown before branching. Only open values 1 and 0 lead to a request; any
        // other value starts nothing.
        mLoadingCenterDialog.showDialog();

        if (mRegisterAvatarBean.getApi().getOpen() == 1){ //图片上传人脸检测 看后端返回

            // The face check runs on the crop path with req_data from the bean, and its result
            // comes back through onCheckFaceResult.
            CheckFaceAction checkFaceAction = new CheckFaceAction(mContext, mRegisterAvatarBean.getApi().getReq_data());
            checkFaceAction.setIOnCheckFaceCallback(this);
            checkFaceAction.startCheckFace(mPortraitCropPath);

        } else if (mRegisterAvatarBean.getApi().getOpen() == 0){

            //进入下一步
            request(PICK_AVATAR_FROM_SERVICE);
        }
    }

    /**
     * Reads the cropped file as Base64. On any failure it logs the error and returns an empty
     * string, and no upload is made.
     */
    private String getImageBase64(){
        try {
            return Base64Utils.getBase64FromFile(mPortraitCropPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Request codes passed to request() and switched on in doInBackground and onSuccess.
     */
    private static final int PICK_AVATAR_FROM_SERVICE = 22;
    private static final int PICK_AVATAR_FROM_OTHER = 11;

    /**
     * Both codes call registerPickAvatar with the same token and nickname; only the third argument
     * differs. Unknown codes, and an unreadable local image, return null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode){
            case PICK_AVATAR_FROM_SERVICE:
                String imageBase64 = getImageBase64();
                if (TextUtils.isEmpty(imageBase64)) {
                    return null;
                }
                return mUncleAction.registerPickAvatar(mToken, mNickname, imageBase64);

            case PICK_AVATAR_FROM_OTHER:
                return mUncleAction.registerPickAvatar(mToken, mNickname, mFaceResponse);

            default:break;
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode){
            case PICK_AVATAR_FROM_SERVICE:
            case PICK_AVATAR_FROM_OTHER:
                // Both codes end the same way, and the result object is not inspected here.
                mLoadingCenterDialog.disDialog();
                break;

            default:break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The superclass handling runs first, then the dialog is dismissed for any request code.
        super.onFailure(requestCode, state, result);

        mLoadingCenterDialog.disDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){

            case UploadModuleEngine.REQUEST_CODE_START_ALBUM: //上传头像 图片request跳转
            case UploadModuleEngine.REQUEST_CODE_START_CAMERA_VIDEO:
            case UploadModuleEngine.REQUEST_CODE_START_CAMERA_PHOTO:

                // A cancelled pick or missing data leaves the earlier portrait and view state
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The cursor is hidden while the result view is shown; it becomes visible
                    // again when the keyboard opens.
                    et_name.setCursorVisible(false);
                    String portrait = data.getStringExtra("crop_result");
                    CLog.d(TAG, "...   portrait = " + portrait);

                    mPortraitCropPath = portrait;
                    changeShowResult();
                }

                break;

            default:break;

        }
    }

    @OnClick(R.id.ll_register_portrait_btn)
    public void setNickName(View view){
        // Before a portrait exists, a tap only plays a shake of strength 5 on the background as a
        // prompt.
        if (isShowPortrait) {
            mNickname = et_name.getText().toString().trim();

            // The nickname is trimmed first, so whitespace-only input counts as empty and shows a
            // toast instead of submitting.
            if (TextUtils.isEmpty(mNickname)) {
                showToast("填写昵称");
            } else {
                checkFace();
            }

        } else {
            iv_bg.startAnimation(AnimUtils.shakeAnimation(5));
        }
    }

    @OnClick({R.id.iv_register_portrait_bg, R.id.iv_view_register_portrait})
    public void setKeyBoard(View view){
        // An image tap while the keyboard is open only closes it; a tap with the keyboard closed
        // opens the picker.
        if (isKeyboardOpen){
            KeyBoardUtils.closeKeybord(et_name, mContext);
        } else {
            mUploadModuleEngine.start();
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        et_name.setCursorVisible(true);
        et_name.requestFocus();
        // The cursor moves to the end of the untrimmed text so typing continues after any trailing
        // spaces.
        et_name.setSelection(et_name.getText().toString().length());
        isKeyboardOpen = true;
    }

    @Override
    public void onSoftKeyboardClosed() {
        isKeyboardOpen = false;

        // An emptied field restores the last stored nickname when the keyboard closes; otherwise
        // the typed, trimmed text becomes mNickname.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            et_name.setText(mNickname);

            et_name.requestFocus();
            et_name.setSelection(mNickname.length());
        } else {
            mNickname = et_name.getText().toString().trim();
        }

        et_name.setCursorVisible(false);
    }


    @Override
    public void onBackPressed() {
        // The quit-on-back flag is set again right before the default back handling.
        setQuitBackPressed(true);
        super.onBackPressed();
    }


    @Override
    public void onCheckFaceResult(String faceResponse, RegisterHeadpicResponse mHeadpicResponse) {
        // Stores the check result for doInBackground, then starts the PICK_AVATAR_FROM_OTHER
        // request.
        mFaceResponse = faceResponse;
        request(PICK_AVATAR_FROM_OTHER);
    }
}
