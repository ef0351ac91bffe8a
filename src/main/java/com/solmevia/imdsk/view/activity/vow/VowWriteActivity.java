/*
 * Screen where the user composes a vow from a gift, a description, a photo or video showcase and a
 * delivery address, then publishes it. The gift, media and address screens return their values
 * through onActivityResult, and those values build up in one VowAddBean. The address is also read
 * from shared preferences at start and on a new intent. Publishing runs as a chain: validation,
 * cover compression, cover upload, a video upload for video vows, then the ADD_VOW request. A
 * successful ADD_VOW deletes the compressed file and finishes with RESULT_CODE_PUBLISH_VOW. Both
 * back paths open a confirmation dialog instead of closing the screen directly.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.net.VowAddBean;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.upload.UploadResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowAddResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftListResponse;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.activity.video.PerfectGirlVideoActivity;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.VowLoadingDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.PermissionUtils;
import pers.genda.util.SpUtils;

public class VowWriteActivity extends BaseActivity implements BaseDialog.OnDialogBtnClickListener, UnclePermissionUtil.OnPermissionHaveCallback {

    /**
     * Request codes for screens started for a result; they must stay distinct because
     * onActivityResult tells the replies apart only by this code.
     */
    private static final int REQUEST_CODE_CHOOSE_GIFT = 7890;
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 7891;
    private static final int REQUEST_CODE_CHOOSE_TAKE_PICTURE = 7892;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 7893;
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 7894;
    /**
     * Code of the add-vow network request, matched in doInBackground, onSuccess and onFailure; it
     * is separate from the activity request codes above.
     */
    private static final int ADD_VOW = 0xb;
    /**
     * Set just before finishing after a successful publish, so the caller can tell a published vow
     * from a cancelled edit.
     */
    public static final int RESULT_CODE_PUBLISH_VOW = 7901;
    private static final String TAG = "VowWriteActivity";
    @BindView(R.id.ll_vow_write_base)
    LinearLayout ll_base;
    @BindView(R.id.view_vow_write_title)
    VowTitleView view_title;
    @BindView(R.id.ll_vow_write_goods)
    LinearLayout ll_goods;
    @BindView(R.id.rl_vow_write_show)
    RelativeLayout rl_show;
    @BindView(R.id.tv_vow_write_goods)
    TextView tv_goods;
    @BindView(R.id.tv_vow_write_price)
    TextView tv_price;
    @BindView(R.id.et_vow_write_des)
    EditText et_des;
    @BindView(R.id.iv_vow_write_show)
    SelectableRoundedImageView iv_show;
    @BindView(R.id.btn_vow_write_publish)
    Button btn_publish;
    @BindView(R.id.iv_vow_write_video)
    ImageView iv_video;
    @BindView(R.id.tv_vow_write_address)
    TextView tv_address;
    @BindView(R.id.ll_vow_write_address)
    LinearLayout ll_vow_write_address;
    private BaseCenterDialog mConfirmDialog;
    private BaseCenterDialog mMorePermissionDialog;
    private BaseBottomDialog mChooseDialog;
    private UnclePermissionUtil mPermissionUtil;
    /**
     * Collects everything later sent to addVow; the pickers and the upload callbacks fill it in
     * piece by piece.
     */
    private VowAddBean mVowAddBean;
    /**
     * Zero means no address chosen; publishVow stops while the bean's address id is zero.
     */
    private int mAddressId = 0;
    /**
     * Set only when the media picker returns a recorded video, and read by the second upload and
     * the play screen.
     */
    private String mVideoPath;
    /**
     * The image shown in the showcase: the photo itself or the video's cover. While it is empty,
     * publishing is refused.
     */
    private String mCoverPath;
    private VowLoadingDialog mVowLoadingDialog;
    /**
     * Output of compressing the cover, kept so onSuccess can delete that copy after the vow is
     * added.
     */
    private String mCompressPath;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_write;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle params, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite(ll_base);
        initView();
    }

    /**
     * Builds the bean and every dialog, so it must run before any click or result handler, all of
     * which use mVowAddBean or a dialog.
     */
    private void initView() {
        // 初始化心愿对象
        mVowAddBean = new VowAddBean();
        //设置默认地址
        String vow_address = (String) SpUtils.get("vow_address", "", mContext);
        // A stored address is applied only when both text and id are present; e.g. saved text with
        // id 0 leaves the prompt shown and the bean's id unset.
        mAddressId = (int) SpUtils.get("vow_address_id", 0, mContext);
        if (!TextUtils.isEmpty(vow_address) && mAddressId != 0) {
            tv_address.setText(vow_address);
            tv_address.setTextColor(0xff43424a);
            mVowAddBean.setAddressId(mAddressId);
        }
        // 初始化对话框
        mConfirmDialog = new BaseCenterDialog(mContext, "确认退出编辑", "您将错失许愿的机会呦");
        // The confirm dialog and the bottom choice sheet share this activity as listener;
        // onDialogOkClick separates them by the which argument.
        mConfirmDialog.setOnDialogBtnClickListener(this);
        List<String> messageList = new ArrayList<>();
        messageList.add("拍照");
        messageList.add("拍视频");
        messageList.add("相册选择");
        mChooseDialog = new BaseBottomDialog(mContext, messageList);
        mChooseDialog.setOnDialogBtnClickListener(this);
        // Passed to the permission helper in showVowWrite.
        mMorePermissionDialog = new BaseCenterDialog(mContext, "确认懂先生开启您的／相机／录音／内存读写／权限，以便更好的展现您的颜值");
        // 初始化权限工具类
        mPermissionUtil = new UnclePermissionUtil(this, this);
        // 自定义标题VIEW
        view_title.setBackFinish(false);
        // With back-finish turned off, the title's back button only opens the exit confirmation,
        // matching onBackPressed.
        view_title.setOnVowTitleClickListener(new VowTitleView.OnVowTitleClickListener() {
            @Override
            public void onTitleRightClick(boolean isSystemGift) {

            }

            @Override
            public void onTitleBackClick() {
                mConfirmDialog.showDialog();
            }
        });
        //加载对话框
        mVowLoadingDialog = new VowLoadingDialog(mContext);
    }

    @OnClick(R.id.ll_vow_write_goods)
    public void goVowGiftActivity(View view) {
        // 进入选择礼物界面
        Intent giftIntent = new Intent(this, VowGiftActivity.class);
        startActivityForResult(giftIntent, REQUEST_CODE_CHOOSE_GIFT);
    }

    /**
     * Tapping the showcase first asks for permissions; the picker opens from onHavePermission once
     * they are granted.
     */
    @OnClick(R.id.rl_vow_write_show)
    public void showVowWrite(View view) {
        // 点击展示区请求权限
        mPermissionUtil.videoPermission(this, mMorePermissionDialog);
    }

    // 校验后开始压缩
    private void publishVow() {
        //先获取内容数据
        String remark = et_des.getText().toString();
        //添加到心愿信息里
        mVowAddBean.setNote(remark);
        // Checks run in this order and stop at the first gap, so a vow lacking both gift and
        // address shows only the gift prompt. The note was copied from the text field just above,
        // so this check sees the current text.
        if (TextUtils.isEmpty(mVowAddBean.getGift())) {
            showToast("请填写礼物信息");
        } else if (TextUtils.isEmpty(mVowAddBean.getNote())) {
            showToast("请填写愿望描述");
        } else if (TextUtils.isEmpty(mCoverPath)) {
            showToast("请为愿望添加个人展示");
        } else if (mVowAddBean.getAddressId() == 0) {
            showToast("请填写收货地址");
        } else {
            //显示加载进度条
            mVowLoadingDialog.showDialog();
            //压缩封面图片
            Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
            // Compression runs asynchronously; the loading dialog stays up until the upload chain
            // ends or an error dismisses it.
            Tiny.getInstance().source(mCoverPath).asFile().withOptions(fileCompressOptions).compress(new
                    FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (isSuccess) {
                                mCompressPath = outfile;
                                // changeVowShow always sets isVideo to 0 or 1 when it sets
                                // mCoverPath, so a validated vow takes one of these branches. The
                                // true flag makes the image result the cover and queues the video
                                // upload.
                                if (mVowAddBean.getIsVideo() == 0) {
                                    //先上传封面
                                    upload("image", outfile, false);
                                } else if (mVowAddBean.getIsVideo() == 1) {
                                    //先上传封面
                                    upload("image", outfile, true);
                                }
                            } else {
                                // On compression failure the dialog is dismissed and a toast
                                // shown, so the user can press publish again.
                                Log.e(TAG, "callback: " + t.toString());
                                mVowLoadingDialog.disDialog();
                                showToast("网络请求错误，请稍候重试...");
                            }
                        }
                    });


        }
    }

    /**
     * iv_video is only made visible once a video is chosen, so this normally runs with both paths
     * set.
     */
    @OnClick(R.id.iv_vow_write_video)
    public void goPlayVideoActivity(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("perfect_video_cover_path", mCoverPath);
        bundle.putString("perfect_video_path", mVideoPath);
        startActivity(PlayVideoActivity.class, bundle);
    }

    @OnClick(R.id.ll_vow_write_address)
    public void goVowAddressActivity(View view) {
        startActivityForResult(VowAddressActivity.class, null, REQUEST_CODE_CHOOSE_ADDRESS);
    }

    @OnClick(R.id.btn_vow_write_publish)
    public void publicWriteVow(View view) {
        //先压缩 -->  上传 -- >添加 -->提示  -->finish
        publishVow();
    }

    // 改变Vow展示
    private void changeVowShow(String path, boolean isVideo) {
        // Shows the preview and records the media kind in the bean; the play icon's visibility
        // follows the same flag.
        GlideImageLoader.load(mContext, path, iv_show);
        if (isVideo) {
            mVowAddBean.setIsVideo(1);
            iv_video.setVisibility(View.VISIBLE);
        } else {
            mVowAddBean.setIsVideo(0);
            iv_video.setVisibility(View.GONE);
        }
    }


    //上传
    private void upload(final String type, final String path, final boolean isVideo) {
        // Uploads one file with the user id and token from shared preferences. isVideo here means
        // another upload follows. True stores the returned path as the cover, then uploads
        // mVideoPath with false. False stores it as the link and starts ADD_VOW. So a photo vow
        // makes one upload (photo to link) and a video vow two (cover to cover, video to link).
        String uid = (String) SpUtils.get("user_id", "", mContext);
        String unclekon_token = (String) SpUtils.get("unclekon_token", "", mContext);
        mUncleAction.uploadFile(unclekon_token, uid, type, path, new OnUploadListener() {
            @Override
            public void onStarted() {
                CLog.e(TAG, "onStarted: " + path);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onFinished(boolean isSuccess, Object object, String link) {
                if (isSuccess) {
                    UploadResponse response = (UploadResponse) object;
                    if (isVideo) {
                        mVowAddBean.setCover(response.getData().getPath());
                        upload("video", mVideoPath, false);
                    } else {
                        mVowAddBean.setLink(response.getData().getPath());
                        request(ADD_VOW);
                    }
                } else {
                    //请求错误
                    mVowLoadingDialog.disDialog();
                    // A failed upload ends the chain here with the dialog dismissed; the remaining
                    // uploads and ADD_VOW are not started.
                    if (object == null) {
                        showToast("网络请求错误，请稍候重试...");
                        return;
                    }
                    showToast("网络请求错误，请稍候重试...");

                }
            }
        });

    }

    @Override
    public void onDialogOkClick(View view, Object object, int which) {
        // which separates the bottom choice dialog from the centre confirmation dialog.
        if (which == BaseDialog.TYPE_BOTTOM) {
            mChooseDialog.disDialog();
            Bundle bundle = new Bundle();
            // object is cast to the chosen option number; case 1 starts video recording and
            // returns at once.
            switch (((int) object)) {
                case 1:
                    // 拍视频
                    bundle.putInt("video_type", ConstantPools.TAKE_VIDEO_VOW);
                    startActivityForResult(PerfectGirlVideoActivity.class, bundle, REQUEST_CODE_CHOOSE_VIDEO);
                    //直接跳转
                    return;
                case 2:
                    // 相册
                    bundle.putInt("choose_picture_start_type", ConstantPools.CHOOSE_PICTURE_VOW);
                    bundle.putInt("choose_picture_select_type", ConstantPools.CHOOSE_PICTURE_ONLY);
                    break;
            }

        } else if (which == BaseDialog.TYPE_CENTER) {
            //结束Activity
            finish();
            mConfirmDialog.disDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the system back key never closes the screen directly; only
        // confirming the dialog finishes it.
        mConfirmDialog.showDialog();
    }

    @Override
    public void onHavePermission(int requestCode, boolean permission, int permissionSize) {
        // A granted request opens a single-choice picker with its camera entry hidden; the reply
        // comes back to onActivityResult under REQUEST_CODE_CHOOSE_PICTURE.
        if (permission) {
            MultiImageSelector.create().showCamera(false).single().type(MultiImageSelectorActivity.TYPE_START_VOW_WRITE).start
                    (VowWriteActivity.this, REQUEST_CODE_CHOOSE_PICTURE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ADD_VOW:
                // Sends the bean in the state the upload chain left it, with cover and link filled
                // in.
                return mUncleAction.addVow(mVowAddBean);
        }
        return null;
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // The base class handles the failure first; only the add-vow request then closes the
        // loading dialog.
        if (requestCode == ADD_VOW) mVowLoadingDialog.disDialog();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case ADD_VOW:
                VowAddResponse vowAddResponse = (VowAddResponse) result;
                // Only an ok value equal to UNCLE_SUCCESS_CODE leads to the cleanup and finish
                // below.
                if (vowAddResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    //加载完成
                    mVowLoadingDialog.changeLoading();
                    //删除压缩后的文件
                    File video = new File(mCompressPath);
                    // The exists and isFile checks keep delete away from a missing path or a
                    // directory; only the compressed copy is removed, never the original cover.
                    if (video.exists()) {
                        // 文件存在
                        if (video.isFile()) {
                            // 是文件
                            //删除文件
                            video.delete();
                        }
                    }
                    //完成加载dialog
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 1000 ms after success, so the completed loading state stays
                            // visible before the result is set and the screen closes.
                            mVowLoadingDialog.disDialog();
                            //返回
                            setResult(RESULT_CODE_PUBLISH_VOW);
                            finish();
                        }
                    }, 1000);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system's answer to PermissionUtils together with the grant handler held by
        // mPermissionUtil.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                mPermissionUtil
                        .getPermissionGrant());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gift and address cases do not check resultCode; the gift case relies only on data
        // being non-null.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_GIFT:
                // 礼物
                if (data != null) {
                    // The title fills both the label and the bean's gift, which publishVow
                    // requires. An empty price hides the price label, while e.g. price 25 shows as
                    // ¥ 25.
                    VowGiftListResponse.ListBean bean = data.getParcelableExtra("gift_bean");
                    tv_goods.setText(bean.getTitle());
                    tv_goods.setTextColor(0xff43424a);
                    mVowAddBean.setGift(bean.getTitle());
                    if (TextUtils.isEmpty(bean.getPrice())) {
                        tv_price.setVisibility(View.GONE);
                    } else {
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText("¥ " + bean.getPrice());
                    }
                    mVowAddBean.setPrice(bean.getPrice());
                    mVowAddBean.setGiftId(bean.getObj_id());
                }
                break;
            case REQUEST_CODE_CHOOSE_PICTURE:
                // 相册/相机
                if (data != null) {
                    // The picker's result code separates a photo taken from a recorded video,
                    // which also brings a cover path; any other code is read as an album pick.
                    if (resultCode == MultiImageSelectorActivity.RESULT_CODE_VOW_WRITE_CAMERA) {
                        // 拍照回来的
                        mCoverPath = data.getStringExtra("picture_path");
                        changeVowShow(mCoverPath, false);
                    } else if (resultCode == MultiImageSelectorActivity.RESULT_CODE_VOW_WRITE_VIDEO) {
                        //拍视频完成
                        mVideoPath = data.getStringExtra("perfect_video_path");
                        mCoverPath = data.getStringExtra("perfect_video_cover_path");
                        Log.e(TAG, "onActivityResult: ------------------- " + mVideoPath);
                        changeVowShow(mCoverPath, true);
                    } else {
                        // 是相册的
                        mCoverPath = data.getStringExtra("choose_picture_result");
                        changeVowShow(mCoverPath, false);
                    }
                }
                break;
            case REQUEST_CODE_CHOOSE_ADDRESS:
                // 地址
                String vow_address = (String) SpUtils.get("vow_address", "", mContext);
                int vow_address_id = (int) SpUtils.get("vow_address_id", 0, mContext);
                if (vow_address_id != 0) {
                    mVowAddBean.setAddressId(vow_address_id);
                }
                if (TextUtils.isEmpty(vow_address)) {
                    tv_address.setText("管理收货地址");
                    tv_address.setTextColor(0xff7d7b86);
                } else {
                    tv_address.setText(vow_address);
                    tv_address.setTextColor(0xff43424a);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the saved address when the running screen receives a new intent, with the same
        // both-present rule as initView.
        super.onNewIntent(intent);
        //设置默认地址
        String vow_address = (String) SpUtils.get("vow_address", "", mContext);
        mAddressId = (int) SpUtils.get("vow_address_id", 0, mContext);
        CLog.e(TAG, "onNewIntent: " + mAddressId + "   " + vow_address);
        if (!TextUtils.isEmpty(vow_address) && mAddressId != 0) {
            tv_address.setText(vow_address);
            tv_address.setTextColor(0xff43424a);
            mVowAddBean.setAddressId(mAddressId);
        }
    }
}
