/*
 * Runs the launch screen: it shows a cached start image or the default background, makes sure
 * READ_PHONE_STATE is granted, and then runs one background login check through AsyncTaskManager.
 * The check can be started from onCreate, from the permission result, from the return from
 * settings, or from onHavePermission. Its result picks LoginActivity or MainUI, and the switch
 * happens after a 2300 ms delay. The same result also refreshes the cached start image for later
 * launches, keyed by the MD5 of its URL. mUserId and mAppMarket are read in onCreate before any
 * request, because doInBackground sends them.
 */
package com.solmevia.imdsk.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.RongContext;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.ErrorResponse;
import com.solmevia.imdsk.net.uncle_response.login.CheckUnclekonTokenResponse;
import com.solmevia.imdsk.net.uncle_response.trends.ToastResponse;
import com.solmevia.imdsk.util.ACache;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.util.MyExceptionHandler;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.dialog.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.MD5;
import pers.genda.util.SpUtils;

public class SplashActivity extends AppCompatActivity implements UnclePermissionUtil.OnPermissionHaveCallback, OnDataListener {

    @BindView(R.id.iv_splash_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_splash_icon)
    ImageView iv_icon;

    private static final String TAG = "SplashActivity";

    //检查登录token
    private static final int CHECK_UNCLEKON_TOKEN = 11;

    //handler实例
    private Handler mHandler = new Handler();

    /**
     * The bitmap cached under "start_image" by an earlier launch, or null if none is cached.
     */
    private Bitmap mStartBitmap;
    /**
     * Holds the MD5 of the URL of the cached image, not the URL itself; changeStartImage compares
     * against it.
     */
    private String mStartImage;
    private ACache mACache;

    public AsyncTaskManager mAsyncTaskManager;

    private UncleAction mUncleAction;

    //用户Id
    private String mUserId;
    //用户token
    private String mUnclekonToken;
    //应用市场
    private String mAppMarket;

    //车闲是否开放手机权限
    private boolean hasLoginPhone;

    //权限
    private String[] permission = new String[]{
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the splash layout is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        //butterknife bind
        ButterKnife.bind(this);

        //初始化多线程回调
        mAsyncTaskManager = AsyncTaskManager.getInstance(this);
        //初始化网络请求api工具类
        mUncleAction = new UncleAction(this);

        //得到token
        mUnclekonToken = (String) SpUtils.get("unclekon_token", "", this);
        // An empty string is the default when nothing is saved; the check request sends this value
        // as is.
        mUserId = (String) SpUtils.get("user_id", "", this);
        //得到应用市场名
        mAppMarket = AppInfoUtil.getAppMetaData(this, "UMENG_CHANNEL");

        //实例ACache
        mACache = ACache.get(this);

        //获取缓存图片
        mStartBitmap = mACache.getAsBitmap("start_image");
        //获取缓存图片址的MD5
        mStartImage = (String) SpUtils.get("start_image", "", this);

        // With a cached bitmap, the default background is hidden and the cached image fills
        // iv_icon; otherwise only the background shows.
        if (mStartBitmap != null) {
            iv_bg.setVisibility(View.GONE);
            iv_icon.setImageBitmap(mStartBitmap);
        } else {
            iv_bg.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
        }
        // The token check starts here only when the permission is already held; otherwise it waits
        // for the result callback under code 112.
        if (EasyPermissionsEx.hasPermissions(this, permission)) {
            mAsyncTaskManager.request(CHECK_UNCLEKON_TOKEN, this);
        } else {
            EasyPermissionsEx.requestPermissions(this, "懂先生需要手机/电话权限才可正常使用,用于校验IMEI&IMSI码，防止帐号被盗", 112, permission);
        }

        MyExceptionHandler.crashLog(this);
    }

    /**
     * Code 112 matches the requestPermissions call in onCreate. If the first permission is
     * granted, the check runs. If it was permanently denied, the user is sent to settings under
     * code 119. Any other outcome, including an empty result array from a cancelled request,
     * closes the splash.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112: {// If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    mAsyncTaskManager.request(CHECK_UNCLEKON_TOKEN, this);
                } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(this, permissions)) {
                    EasyPermissionsEx.goSettings2Permissions(this, "懂先生需要手机/电话权限才可正常使用,用于校验IMEI&IMSI码，防止帐号被盗", "", 119);
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On coming back from settings under 119, the check runs again without checking the
        // permission a second time, whatever resultCode is.
        if (requestCode == 119) {
            mAsyncTaskManager.request(CHECK_UNCLEKON_TOKEN, this);
        }
    }

    //根据Unclekon用户状态跳转
    private void gotoUnclekon(int userStatus, String startImage) {
        // The status comes from an ErrorResponse. Case 1 also loads the server start image into
        // iv_icon before going to login, case 2 goes to main with no response extras, and case 3
        // goes to login. Other values start no navigation.
        switch (userStatus) {
            case 1:
                //未注册过
                GlideImageLoader.load(this, startImage, iv_icon);
                goToLogin();
                break;
            //登录成功
            case 2:
                goToMain(null);
                break;
            //异常用户（可能系统诡异注销等..）
            case 3:
                goToLogin();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case CHECK_UNCLEKON_TOKEN:
                return mUncleAction.CheckUnclekonToken(mUserId, mAppMarket);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            //检查登录业务返回success
            case CHECK_UNCLEKON_TOKEN:
                // An ErrorResponse still counts as success here. Its status drives navigation
                // through gotoUnclekon, and the start image is refreshed after that.
                if (result instanceof ErrorResponse) {
                    // The server flag is saved under "show_phone_login" in both branches so later
                    // screens can read it.
                    hasLoginPhone = ((ErrorResponse) result).getData().isShow_login_android();
                    //保存车闲是否开放手机权限状态
                    SpUtils.put("show_phone_login", hasLoginPhone, this);
                    gotoUnclekon(((ErrorResponse) result).getData().getStatus(), ((ErrorResponse) result).getData().getStart_image());
                    changeStartImage(((ErrorResponse) result).getData().getStart_image());
                } else {
                    CheckUnclekonTokenResponse response = (CheckUnclekonTokenResponse) result;
                    hasLoginPhone = response.getData().isShow_login_android();
                    //保存车闲是否开放手机权限状态
                    SpUtils.put("show_phone_login", hasLoginPhone, this);

                    String startImage = response.getData().getStart_image();
                    changeStartImage(startImage);

                    // Navigation happens only when ok equals the success code. Only then is the
                    // local user DB opened and loaded, and the user's sex saved.
                    if (response.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        //获取并保存本地DB
                        UserInfoManager.getInstance().openDB();
                        UserInfoManager.getInstance().getAllUserInfo();

                        //保存用户的性别
                        SpUtils.put("user_sex", response.getData().getSex(), this);

                        //根据步骤跳转
                        switch (response.getData().getStep()) {
                            // Only STEP_FINISH stores the new token and opens main with the
                            // response, so the reward and upgrade data ride along. Every other
                            // step goes to login to finish the profile.
                            case ConstantPools.STEP_FINISH:
                                //得到token
                                String unclekonToken = response.getData().getToken();
                                CLog.d(TAG, "...  hello unclekon token put sp before");
                                SpUtils.put("unclekon_token", unclekonToken, this);
                                //直接登录并跳转到主页
                                goToMain(response);
                                CLog.d(TAG, "...  hello unclekon token saved");
                                break;
                            default:
                                //已绑定手机等状态但没有完善信息
                                goToLogin();
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The shared failure handling runs first. A VISITOR_RETURN_TOAST state then also shows its
        // message in a dialog before the fallback navigation below.
        mAsyncTaskManager.httpRequestFail(state, result);
        if (state == AsyncTaskManager.VISITOR_RETURN_TOAST) {
            ToastResponse response = (ToastResponse) result;
            DialogUtils.showOut(this, response.getMsg());
        }
        switch (requestCode) {
            //检查登录业务返回fail
            case CHECK_UNCLEKON_TOKEN:
                // The fallback uses the token read in onCreate. A saved token opens main without
                // response extras; an empty one goes to login.
                if (!TextUtils.isEmpty(mUnclekonToken)) {
                    goToMain(null);
                } else {
                    goToLogin();
                }
                break;
        }
    }

    /**
     * Keeps the cached start image in step with the server URL. For example, if "start_image"
     * holds the MD5 of URL A and the server now sends URL B, the MD5s differ, so B is downloaded
     * and its MD5 stored. If the server sends A again, nothing is downloaded. An empty URL removes
     * both the bitmap and the MD5. The stored values are read in onCreate, so a new image shows on
     * the next launch.
     */
    private void changeStartImage(final String startImage) {
        //如果加载图片不为空
        if (!TextUtils.isEmpty(startImage)) {
            //如果本地缓存图片为空
            if (TextUtils.isEmpty(mStartImage)) {
                Glide.with(this).asBitmap()
                        .load(startImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mACache.put("start_image", resource);
                                //保存图片址的MD5
                                SpUtils.put("start_image", MD5.getMD5(startImage), SplashActivity.this);
                            }
                        });
            } else {
                // The MD5 is computed once and captured as final, so the async Glide callback
                // stores the same value that was compared.
                final String md5 = MD5.getMD5(startImage);
                if (!TextUtils.equals(mStartImage, md5)) {
                    Glide.with(this).asBitmap()
                            .load(startImage)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    mACache.put("start_image", resource);
                                    //保存图片址的MD5
                                    SpUtils.put("start_image", md5, SplashActivity.this);
                                }
                            });

                }
            }
        } else {
            mACache.remove("start_image");
            //删除图片址的MD5
            SpUtils.remove("start_image", this);
        }
    }

    //直接登录并跳转到主页
    private void goToMain(final CheckUnclekonTokenResponse response) {
        // rong_token and user_id are read fresh from SpUtils, not from the fields set in onCreate.
        final String rongToken = (String) SpUtils.get("rong_token", "", this);
        final String userId = (String) SpUtils.get("user_id", "", this);
        CLog.d(TAG, "...  splash activity goto main  ");
        CLog.d(TAG, "...  rong status " + RongIM.getInstance().getCurrentConnectionStatus());
        // The IM connect starts only when the client is neither CONNECTING nor CONNECTED, so a
        // session already in progress is not started twice.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
                && RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            CLog.d(TAG, "...   －－－－－－－－－－－－－－－－－－－   splash activity  goto main 此处调用融云  RongIM.connect 连接");
            //融云连接
            RongIM.connect(rongToken, RongContext.getInstance().getRongConnectCallback(userId));
        }

        //转场动画动画结束后跳转到相应Activity
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-null response passes its reward and upgrade objects to MainUI as extras;
                // the failure and status-2 paths pass null and start MainUI plain.
                if (response != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("everyday_reward", response.getData().getReward());
                    bundle.putParcelable("upgrade_version", response.getData().getUpgrade());
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainUI.class);
                    if (null != bundle) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SplashActivity.this, MainUI.class));
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, 2300);
    }

    //未登录过或未完善信息跳转
    private void goToLogin() {
        //转场动画结束后跳转到相应Activity
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both the login and main jumps run after the same 2300 ms delay, and each
                // finishes the splash.
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        }, 2300);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed navigation runnables, so a splash destroyed within the 2300 ms
        // window does not start another activity afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onHavePermission(int code, boolean isOpen, int onePermissionCode) {
        Log.e(TAG, "onHavePermission: "+isOpen );
        if(isOpen){
            mAsyncTaskManager.request(CHECK_UNCLEKON_TOKEN, this);
        }
        else
        {
            finish();
        }
    }
}
