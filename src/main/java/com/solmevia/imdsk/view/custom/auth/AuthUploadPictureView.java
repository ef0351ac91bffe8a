/*
 * Lets the user pick up to two authentication pictures. Tapping a slot records it in mPosition and
 * asks the shared permission helper for camera and storage permission. Once permission is granted,
 * onHavePermission opens the single-image selector, and the result delivered to onActivityResult
 * is shown in the recorded slot and its path kept. The second slot stays hidden until the first
 * has a picture, and getAuthPicture returns the kept paths. Construction registers this view in
 * static fields of AuthActivity, so the context must be an AuthActivity.
 */
package com.solmevia.imdsk.view.custom.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.view.activity.auth.AuthActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import pers.genda.util.DisplayUtil;

public class AuthUploadPictureView extends LinearLayout implements UnclePermissionUtil.OnPermissionHaveCallback, IOnActivityResult {

    private static final String TAG = "AuthUploadPictureView";

    /**
     * Passed to the selector and checked in onActivityResult to recognise the selector's result.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 9998;


    private TextView tv_message;
    private LinearLayout ll_picture_base;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private SelectableRoundedImageView iv_one;
    private SelectableRoundedImageView iv_two;
    private ImageView iv_camera_one;
    private ImageView iv_camera_two;

    private Context mContext;

    /**
     * The slot chosen by the last tap, 1 or 2. It stays 0 until a tap, and showPicture ignores a
     * result while it is 0.
     */
    private int mPosition;

    /**
     * Stays empty until a picture is chosen for that slot; getAuthPicture skips empty paths.
     */
    private String mOnePath;
    private String mTwoPath;

    private BaseCenterDialog mMorePermissionDialog;

    public AuthUploadPictureView(Context context) {
        this(context, null);
    }

    public AuthUploadPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthUploadPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = inflate(context, R.layout.view_auth_upload_picture, this);

        tv_message = view.findViewById(R.id.tv_view_auth_upload_picture_message);
        ll_picture_base = view.findViewById(R.id.ll_view_auth_upload_picture);
        rl_one = view.findViewById(R.id.rl_view_auth_upload_picture_one);
        rl_two = view.findViewById(R.id.rl_view_auth_upload_picture_two);
        iv_one = view.findViewById(R.id.iv_view_auth_upload_picture_one);
        iv_two = view.findViewById(R.id.iv_view_auth_upload_picture_two);
        iv_camera_one = view.findViewById(R.id.iv_view_auth_upload_picture_camera_one);
        iv_camera_two = view.findViewById(R.id.iv_view_auth_upload_picture_camera_two);

        // Each picture is a square of half the row width left after a margins_base_4 gap; with a
        // 1080px screen, 32px outer margins and a 4px gap this is (1080 - 64 - 4) / 2 = 506px.
        int pictureWidth = (int) ((DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.margins_base_32) * 2 - context.getResources().getDimension(R.dimen.margins_base_4)) / 2);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_picture_base.getLayoutParams();
        // The row spans the screen minus both outer margins and is as tall as one square.
        layoutParams.width = (int) (DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.margins_base_32) * 2);
        layoutParams.height = pictureWidth;

        LinearLayout.LayoutParams paramsOne = (LayoutParams) rl_one.getLayoutParams();
        paramsOne.width = pictureWidth;
        paramsOne.height = pictureWidth;

        LinearLayout.LayoutParams paramsTwo = (LayoutParams) rl_two.getLayoutParams();
        paramsTwo.width = pictureWidth;
        paramsTwo.height = pictureWidth;

        // The cast throws ClassCastException unless the context is an AuthActivity. The helper is
        // stored in a static field, so the most recently constructed instance receives the
        // permission callbacks.
        AuthActivity.sPermissionUtil = new UnclePermissionUtil((AuthActivity) mContext, this);
        AuthActivity.setOnActivityResult(this);

        initView();
    }

    private void initView() {
        // Slot two starts hidden and becomes visible in showPicture once slot one is filled.
        rl_two.setVisibility(GONE);
        iv_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = 1;
                requestPermission();
            }
        });

        iv_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = 2;
                requestPermission();
            }
        });
    }

    /**
     * Choosing again for a slot replaces its image and stored path.
     */
    private void showPicture(String path) {
        switch (mPosition) {
            case 1:
                iv_one.setImageURI(Uri.parse(path));
                mOnePath = path;
                rl_two.setVisibility(VISIBLE);
                iv_camera_one.setVisibility(GONE);
                break;

            case 2:
                iv_two.setImageURI(Uri.parse(path));
                mTwoPath = path;
                iv_camera_two.setVisibility(GONE);
                break;
        }

    }

    private void requestPermission() {
        if (mMorePermissionDialog == null) {
            // Created on the first tap and reused for later taps.
            mMorePermissionDialog = new BaseCenterDialog(mContext, "确认懂先生开启您的 相机与内存读写 权限，以便更好的展现您的颜值");
        }
        AuthActivity.sPermissionUtil.videoPermission((AuthActivity) mContext, mMorePermissionDialog);
    }

    /**
     * Slot one always comes before slot two. With only one slot filled the array has one element,
     * and with none it is empty rather than null.
     */
    public String[] getAuthPicture() {
        if (!TextUtils.isEmpty(mOnePath) && !TextUtils.isEmpty(mTwoPath)) {
            return new String[]{mOnePath, mTwoPath};
        } else if (!TextUtils.isEmpty(mOnePath) && TextUtils.isEmpty(mTwoPath)) {
            return new String[]{mOnePath};
        } else if (!TextUtils.isEmpty(mTwoPath) && TextUtils.isEmpty(mOnePath)) {
            return new String[]{mTwoPath};
        }

        return new String[0];
    }

    @Override
    public void onHavePermission(int code, boolean isHavePermission, int onePermissionCode) {
        // When permission is denied nothing happens, and the user has to tap a slot again.
        if (isHavePermission) {
            MultiImageSelector.create().showCamera(true).single().type(MultiImageSelectorActivity.TYPE_START_TEST_UPLOAD_IMAGE).start((AuthActivity) mContext, REQUEST_CODE_CHOOSE_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code or no data are ignored; the path is read from the
        // picture_path extra.
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && data != null) {
            String path = data.getStringExtra("picture_path");
            showPicture(path);
        }
    }

}
