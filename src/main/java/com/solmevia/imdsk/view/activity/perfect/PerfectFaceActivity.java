/*
 * Runs the face step of profile completion. It shows either a single-portrait photo panel or a
 * two-sample video panel, chosen from the sex and upload type in the restored LoginResponse, and
 * lets the user shoot or pick a photo (or record a video) once the matching permission is granted.
 * Grants arrive in onHavePermission under request code 11 (storage, album picker) or 22 (camera
 * set, photo or video capture), and a cropped photo returns through onNewIntent as a "crop_result"
 * Uri that fills mUploadPath. faceOk uploads that path, copies the server path into mPerfectInfo
 * and calls request(UPDATE_USER_INFO), whose result in onSuccess opens the next step with mStep +
 * 1. isUpdataDoing spans the upload and the update so repeated taps do nothing.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.db.DB;
import com.solmevia.imdsk.db.TableUser;
import com.solmevia.imdsk.entity.net.PerfectInfo;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadResponse;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.activity.photo.TakePhotoActivity;
import com.solmevia.imdsk.view.activity.video.PerfectGirlVideoActivity;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.PermissionUtils;

/**
 * 完善信息_脸部
 */
public class PerfectFaceActivity extends BaseActivity implements UnclePermissionUtil.OnPermissionHaveCallback, BaseDialog.OnDialogBtnClickListener {
    /**
     * Passed as the request code when onHavePermission starts the album selector after a storage
     * grant (code 11).
     */
    private static final int REQUEST_CODE_SELECT_PICTURE = 999;//相册选择照片
    private static final String TAG = "PerfectFaceActivity";
    @BindView(R.id.view_perfect_face)
    PerfectTitleView view_face;
    @BindView(R.id.ll_perfect_face_boy)
    LinearLayout ll_boy;
    @BindView(R.id.ll_perfect_face_girl)
    LinearLayout ll_girl;

    //男的
    @BindView(R.id.iv_perfect_face_show_picture)
    SelectableRoundedImageView iv_show_picture;
    @BindView(R.id.btn_perfect_face_sample)
    Button btn_picture_sample;
    @BindView(R.id.rl_perfect_face_camera)
    RelativeLayout rl_camera;
    @BindView(R.id.rl_perfect_face_picture)
    RelativeLayout rl_picture;
    @BindView(R.id.tv_perfect_change_picture)
    TextView tv_change_picture;

    @BindView(R.id.rl_perfect_face_video)
    RelativeLayout rl_video;
    @BindView(R.id.tv_perfect_face_des)
    TextView tv_can_return_des;
    @BindView(R.id.rl_perfect_face_sample_one)
    RelativeLayout rl_sample_one;
    @BindView(R.id.rl_perfect_face_sample_two)
    RelativeLayout rl_sample_two;
    @BindView(R.id.iv_perfect_face_sample_one)
    SelectableRoundedImageView iv_one;
    @BindView(R.id.iv_perfect_face_sample_two)
    SelectableRoundedImageView iv_two;
    @BindView(R.id.tv_perfect_face_tip)
    TextView tv_tip;
    @BindView(R.id.btn_perfect_face_ok)
    Button btn_ok;

    /**
     * Bottom sheet whose entries at positions 0 and 1 are mapped by onDialogOkClick to the camera
     * permission request (22) and the storage permission request (11).
     */
    private BaseBottomDialog mChooseDialog;

    /**
     * Filled only from saved state in initParams; initView reads its step_info list by index, and
     * when it is null initView skips all sex-specific setup, leaving mUploadType null.
     */
    private LoginResponse mShowInfo;
    private boolean isNoFirstLogin = false;

    /**
     * Current step index; onSuccess and the girl video path both hand mStep + 1 to the next
     * screen.
     */
    private int mStep;
    /**
     * Read from view_face after setShowInfo; it selects the boy or girl branch in initView,
     * faceOk, onSuccess, onHavePermission and onNewIntent.
     */
    private int mSex;
    /**
     * Sample video URLs and covers are filled only for girls in video mode; startPlayVideo
     * forwards them to the player.
     */
    private String mSampleOnePath;
    private String mSampleTwoPath;
    private String mSampleOneCoverPath;
    private String mSampleTwoCoverPath;
    private String mToken;
    /**
     * Created in doBusiness with step STEP_FACE; faceOk adds the uploaded head picture (and for
     * girls skip 3) before the update request sends it.
     */
    private PerfectInfo mPerfectInfo;
    /**
     * One request code shared by request(), doInBackground and onSuccess.
     */
    private static final int UPDATE_USER_INFO = 0x0b;
    private BaseCenterDialog mSDPermissionDialog, mMorePermissionDialog;
    /**
     * Local path of the cropped picture, set only in onNewIntent; faceOk refuses to upload while
     * it is empty, and onSuccess saves it as a boy's portrait.
     */
    private String mUploadPath;
    /**
     * Either "image" or "video", sent as the file type to uploadFile.
     */
    private String mUploadType;
    private UnclePermissionUtil mPermissionUtil;
    /**
     * Tip text from step_info index 9, set only in the girl branch; reused as the description once
     * a photo is chosen.
     */
    private String mTips;

    /**
     * Set when an upload starts and cleared only on upload failure or in onFailure, so a
     * successful update leaves it set while the next step opens.
     */
    private boolean isUpdataDoing = false;
    /**
     * For girls, decides on a camera-set grant (22) whether to take a photo (true) or record a
     * video (false); boys always take a photo.
     */
    private boolean isChoosePicture = false;

    @Override
    public void initActivityView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_perfect_face;
    }

    /**
     * Restores state only when mSavedInstanceState is non-null; this method reads nothing from
     * mData, so on a fresh start the fields keep their defaults here.
     */
    @Override
    public void initParams(Bundle mSavedInstanceState, Intent mData) {
        if (null != mSavedInstanceState) {
            mShowInfo = mSavedInstanceState.getParcelable("perfect_info");
            isNoFirstLogin = mSavedInstanceState.getBoolean("perfect_no_first_login");
            mStep = mSavedInstanceState.getInt("perfect_step");
            mToken = mSavedInstanceState.getString("perfect_step_token");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        setQuitBackPressed(true);
        initView();
        mPerfectInfo = new PerfectInfo(mContext);
        mPerfectInfo.setStep(ConstantPools.STEP_FACE);

        // List order matters: index 0 (take photo) and index 1 (pick from album) match the cases
        // in onDialogOkClick.
        List<String> mStrings = new ArrayList<>();
        mStrings.add("拍照");
        mStrings.add("相册选择");
        mChooseDialog = new BaseBottomDialog(mContext, mStrings);
        mChooseDialog.setOnDialogBtnClickListener(this);

        mSDPermissionDialog = new BaseCenterDialog(mContext, "确认懂先生读取您的手机内存，以便展示您的手机相片");
    }

    private void initView() {
        MyUiUtils.changeBtnBg(btn_ok);
        view_face.goneNext(true);
        // The activity is passed both as host and as the callback that receives onHavePermission.
        mPermissionUtil = new UnclePermissionUtil(this, this);
        view_face.setShowInfo(mShowInfo, mStep);

        mMorePermissionDialog = new BaseCenterDialog(mContext, "确认懂先生开启您的/相机/语音权限/内存读取/权限，为更好的展现您的颜值");

        mSex = view_face.getSex();
        if (null != mShowInfo) {
            switch (mSex) {
                case ConstantPools.SEX_BOY:
                    ll_boy.setVisibility(View.VISIBLE);
                    ll_girl.setVisibility(View.GONE);

                    //boy上传  和 女孩一样
                    mUploadType = "image";
                    // For boys, step_info index 2 is the portrait URL to show and index 3 the
                    // description text.
                    String url = mShowInfo.getData().getStep_info().get(2);
                    GlideImageLoader.loadWithOutTransition(mContext, url, iv_show_picture);
                    tv_can_return_des.setText((CharSequence) mShowInfo.getData().getStep_info().get(3));
                    break;

                case ConstantPools.SEX_GIRL:
                    // Only "video" and "image" are handled; any other value leaves the panels as
                    // laid out and mUploadType null.
                    String showType = mShowInfo.getData().getUpload_type();
                    mTips = mShowInfo.getData().getStep_info().get(9);
                    if (TextUtils.equals(showType, "video")) {
                        ll_girl.setVisibility(View.VISIBLE);
                        ll_boy.setVisibility(View.GONE);
                        mUploadType = "video";
                        // Video mode reads step_info indices 2 and 3 as the sample videos, 5 and 6
                        // as their covers, 7 as the description and 9 as the tip.
                        mSampleOnePath = mShowInfo.getData().getStep_info().get(2);
                        mSampleTwoPath = mShowInfo.getData().getStep_info().get(3);
                        mSampleOneCoverPath = mShowInfo.getData().getStep_info().get(5);
                        mSampleTwoCoverPath = mShowInfo.getData().getStep_info().get(6);
                        GlideImageLoader.load(mContext, mSampleOneCoverPath, iv_one);
                        GlideImageLoader.load(mContext, mSampleTwoCoverPath, iv_two);
                        String uploadPortrait = mShowInfo.getData().getStep_info().get(7);
                        // An empty or null description clears the text rather than keeping the
                        // layout's default.
                        if (!TextUtils.isEmpty(uploadPortrait)) {
                            tv_can_return_des.setText(uploadPortrait);
                        } else {
                            tv_can_return_des.setText("");
                        }

                        tv_tip.setText(mTips);
                    } else if (TextUtils.equals(showType, "image")) {
                        ll_girl.setVisibility(View.GONE);
                        ll_boy.setVisibility(View.VISIBLE);

                        //头像图片
                        String showUrl = mShowInfo.getData().getStep_info().get(8);
                        GlideImageLoader.loadWithOutTransition(mContext, showUrl, iv_show_picture);

                        mUploadType = "image";
                        // Image mode presets isChoosePicture so that a camera-set grant takes a
                        // photo instead of recording.
                        isChoosePicture = true;
                        tv_can_return_des.setText(mTips);
                    }
                    break;
            }
        }
        if (isNoFirstLogin) {
            view_face.getTv_last_time().setVisibility(View.VISIBLE);
        }
    }

    /**
     * which 1 plays the first sample and 2 the second; any other value still starts
     * PlayVideoActivity, but with an empty bundle.
     */
    private void startPlayVideo(int which) {
        Bundle mBundle = new Bundle();
        switch (which) {
            case 1:
                mBundle.putString("perfect_video_path", mSampleOnePath);
                mBundle.putString("perfect_video_cover_path", mSampleOneCoverPath);
                break;
            case 2:
                mBundle.putString("perfect_video_path", mSampleTwoPath);
                mBundle.putString("perfect_video_cover_path", mSampleTwoCoverPath);
                break;
        }
        startActivity(PlayVideoActivity.class, mBundle);
    }

    /**
     * 拍照
     */
    private void startTakePicture() {
        TakePhotoActivity.startTakePictureAty(this, ConstantPools.TAKE_PICTURE_PERFECT, 2490);
    }


    @OnClick(R.id.rl_perfect_face_camera)
    public void faceCamera(View view) {
        // Leaves isChoosePicture untouched, so for girls the flag's last value decides between
        // photo and video.
        mPermissionUtil.videoPermission(this, mMorePermissionDialog, 22);
    }

    @OnClick(R.id.rl_perfect_face_picture)
    public void facePicture(View view) {
        mPermissionUtil.sdPermission(this, mSDPermissionDialog, 11);

    }

    @OnClick(R.id.iv_perfect_face_show_picture)
    public void showPicture(View view) {
        // Tapping the shown portrait reopens the photo/album choice.
        mChooseDialog.showDialog();
    }

    @OnClick(R.id.rl_perfect_face_video)
    public void faceVideo(View view) {
        // Clearing the flag first makes the next camera-set grant start video recording for girls.
        isChoosePicture = false;
        mPermissionUtil.videoPermission(this, mMorePermissionDialog, 22);
    }

    @OnClick(R.id.rl_perfect_face_sample_one)
    public void sampleOne(View view) {
        startPlayVideo(1);
    }

    @OnClick(R.id.rl_perfect_face_sample_two)
    public void sampleTwo(View view) {
        startPlayVideo(2);
    }

    @OnClick(R.id.tv_perfect_face_des)
    public void faceDes(View view) {
        // Setting the flag makes a later camera choice take a photo rather than record a video.
        isChoosePicture = true;
        mChooseDialog.showDialog();
    }

    @OnClick(R.id.btn_perfect_face_ok)
    public void faceOk(View view) {

        // Ignores taps while an upload or update is still running.
        if (isUpdataDoing) {
            return;
        }
        //上传图片或者视频
        if (!TextUtils.isEmpty(mUploadPath)) {
            isUpdataDoing = true;
            // The uid comes from mPerfectInfo and the token from saved state; the callback results
            // feed the update request.
            mUncleAction.uploadFile(mToken, mPerfectInfo.getUid(), mUploadType, mUploadPath, new OnUploadListener() {
                @Override
                public void onStarted() {
                    Log.e(TAG, "onStarted: ");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                }

                @Override
                public void onFinished(boolean isSuccess, Object result, String urlStr) {

                    // Example: a girl gets skip 3, step STEP_FACE and the server path as head
                    // picture; a boy gets only the head picture; both then send the update.
                    if (isSuccess) {
                        UploadResponse mUploadResponse = (UploadResponse) result;
                        switch (mSex) {
                            case ConstantPools.SEX_GIRL:
                                mPerfectInfo.setSkip(3);
                                mPerfectInfo.setStep(ConstantPools.STEP_FACE);
                                mPerfectInfo.setHeadPic(mUploadResponse.getData().getPath());
                                break;
                            case ConstantPools.SEX_BOY:
                                mPerfectInfo.setHeadPic(mUploadResponse.getData().getPath());
                                break;
                        }
                        request(UPDATE_USER_INFO);
                    } else {
                        // Clearing the flag on failure lets the user tap OK again to retry.
                        isUpdataDoing = false;
                        showToast("网络请求错误，请稍候重试...");
                        CLog.d(TAG , "...   的大叔大婶庞大视频大师大师大师的爬山的爬山爬的爬电视频道［阿婆");
                    }
                }
            });
        } else {
            showToast("请先选择照片");
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case UPDATE_USER_INFO:
                if (TextUtils.equals("return", id)) {
                    PerfectInfo mInfo = new PerfectInfo(mContext);
                    mInfo.setSkip(2);
                    mInfo.setStep(ConstantPools.STEP_FACE);
                    return mUncleAction.updateUserInfo(mInfo, mToken);
                } else {
                    return mUncleAction.updateUserInfo(mPerfectInfo, mToken);
                }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case UPDATE_USER_INFO:
                LoginResponse mLogin = (LoginResponse) result;
                if (mLogin.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    if (mSex == ConstantPools.SEX_BOY) {
                        TableUser mSelfInfo = UserInfoManager.getInstance().getTableUserFromDB();
                        if (null != mSelfInfo) {
                            mSelfInfo.setUserPortrait(mUploadPath);
                            try {
                                DB.getInstance().getDbManager().update(mSelfInfo, "user_portrait");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    startPerfectActivity(mLogin, false, mStep + 1, mToken);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int ok, Object result) {
        super.onFailure(requestCode, ok, result);
        isUpdataDoing = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        // Hands the result to PermissionUtils together with the grant handler held by
        // mPermissionUtil.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionUtil.getPermissionGrant());
    }

    @Override
    public void onHavePermission(int code, boolean open, int requestCode) {
        CLog.d(TAG, "...   " + open + " code = " + code);
        if (open) {
            if (requestCode == 11) {
                MultiImageSelector.create().showCamera(false).single().type(MultiImageSelectorActivity.TYPE_START_PERFECT_FACE).start(this, REQUEST_CODE_SELECT_PICTURE);
            } else if (requestCode == 22) {
                if (mSex == ConstantPools.SEX_BOY) {
                    startTakePicture();
                } else {
                    if (isChoosePicture) {
                        startTakePicture();
                    } else if (code == PermissionUtils.REQUEST_CODE) {
                        PerfectGirlVideoActivity.startTakeVideo(this, ConstantPools.TAKE_VIDEO_PERFECT, mStep + 1, mToken);
                    }
                }
            }
        }
    }

    @Override
    public void onDialogOkClick(View view, Object item, int position) {
        switch ((int) item) {
            case 0:
                mPermissionUtil.videoPermission(this, mMorePermissionDialog, 22);
                break;
            case 1:
                mPermissionUtil.sdPermission(this, mSDPermissionDialog, 11);
                break;
        }
        mChooseDialog.disDialog();
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        Bundle extras = data.getExtras();
        Uri uri = (Uri) extras.getParcelable("crop_result");
        if (null != uri) {
            if (mSex == ConstantPools.SEX_BOY) {
                // Boys: store the path, show it, and swap the sample and pick controls for the
                // change-picture text and the OK button.
                mUploadPath = uri.getPath();
                GlideImageLoader.loadWithOutTransition(mContext, mUploadPath, iv_show_picture);
                //更改按钮位置
                btn_picture_sample.setVisibility(View.GONE);
                tv_change_picture.setVisibility(View.VISIBLE);
                rl_picture.setVisibility(View.GONE);
                rl_camera.setVisibility(View.GONE);
                btn_ok.setVisibility(View.VISIBLE);

            } else {
                CLog.d(TAG, "...   dasd[]sd[]as[d]as]das]d[]as[d]s[]das]d[]sad]sa]d]asd[]sad]as]d[]  ");
                // Girls: switch from the video panel to the photo panel even if the mode was
                // video, and force mUploadType to "image" so the photo is what gets uploaded.
                ll_girl.setVisibility(View.GONE);
                ll_boy.setVisibility(View.VISIBLE);
                GlideImageLoader.loadWithOutTransition(mContext, uri, iv_show_picture);

                //女的这边隐藏 按钮
                btn_picture_sample.setVisibility(View.GONE);
                tv_change_picture.setVisibility(View.VISIBLE);
                rl_picture.setVisibility(View.GONE);
                rl_camera.setVisibility(View.GONE);
                tv_can_return_des.setText(mTips);
                //点击无效
                tv_can_return_des.setOnClickListener(null);
                mUploadPath = uri.getPath();
                mUploadType = "image";
                btn_ok.setVisibility(View.VISIBLE);
            }
        }
    }
}
