/*
 * Provides a shared base for the app's screens. onCreate runs a fixed sequence of subclass hooks
 * (doBusinessBeforeContentView, initParams, getContentViewId, initActivityView, doBusiness) around
 * layout inflation and view binding, then registers a connectivity receiver that shows or
 * dismisses a top tip popup. Background work goes through AsyncTaskManager with this activity as
 * the OnDataListener, so subclasses override doInBackground, onSuccess and onFailure. Navigation
 * helpers build intents by class or by action string. Permission and activity results are each
 * forwarded to one registered listener. Back presses first remove an overlay view, then can
 * require a second press within two seconds to quit.
 */
package com.solmevia.imdsk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solmevia.imdsk.control.RongContext;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.intf.IOnHttpCallBackListener;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.intf.OnTextWatcher;
import com.solmevia.imdsk.intf.OnTextWatcherClass;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.net.uncle_response.trends.ToastResponse;
import com.solmevia.imdsk.receiver.ConnectionChangeReceiver;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.activity.SplashActivity;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectBirthdayActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectFaceActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectLocationActivity;
import com.solmevia.imdsk.view.activity.perfect.PerfectPayActivity;
import com.solmevia.imdsk.view.custom.popup.TestTopTipPopup;
import com.solmevia.imdsk.view.dialog.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.SpUtils;
import pers.genda.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements
        OnDataListener, OnTextWatcher, IOnHttpCallBackListener {

    /**
     * Holds the bundle passed to onCreate; when it is non-null, onCreate restarts the app from
     * SplashActivity instead of keeping this screen.
     */
    public Bundle mSavedInstanceState;
    public static final int REQUEST_CODE_PEOPLE_HOME_SECOND = 5551; // 进入底部 菜单第二页


    /** 当前activity是否添加了覆盖的页面布局,按返回键时先移除该view */
    private boolean isHasView = false;
    /**
     * Set to true after adding an overlay as the last child of the content root's first child;
     * onBackPressed and goneAddView remove that last child and reset the flag.
     */
    public void setHasView(boolean hasView) {
        this.isHasView = hasView;
    }
    public boolean isHasView() {
        return isHasView;
    }


    /**
     * Only one listener is held, and setting a new one replaces the previous one.
     */
    protected IOnRequestPermissionResult mIOnRequestPermissionResult; // 动态权限申请结果
    public void setIOnRequestPermissionResult(IOnRequestPermissionResult IOnRequestPermissionResult) {
        mIOnRequestPermissionResult = IOnRequestPermissionResult;
    }

    /**
     * Receives every activity result, including those for request codes 5551 and 9186 started
     * below; when it is null, results go only to super.
     */
    protected IOnActivityResult mIOnActivityResult; //调用startActivityForResult()后使用
    public void setIOnActivityResult(IOnActivityResult IOnActivityResult) {
        mIOnActivityResult = IOnActivityResult;
    }

    protected MyApp mApplication;
    protected Context mContext;
    /**
     * Non-null only during the two seconds after a first quit back press; onBackPressed treats a
     * non-null value as the second press.
     */
    private Toast mToast;

    protected ProgressDialog mProgressDialog;

    protected UncleAction mUncleAction;
    protected TestTopTipPopup mTopTipPopup;

    /**
     * Updated by the connectivity receiver and starts true before any broadcast arrives.
     */
    protected boolean isNetWorkSuccess = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else in setup, so an override cannot use mContext, mApplication or
        // mAsyncTaskManager yet.
        doBusinessBeforeContentView();

        //音量键控制媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        CLog.e("BaseActivity", "onCreate");
        // The cast requires the application class to be MyApp.
        mApplication = (MyApp) getApplication();

        mContext = this;
        mSavedInstanceState = savedInstanceState;

        // Must be set before any request() call, because the request helpers do nothing while it
        // is null.
        mAsyncTaskManager = AsyncTaskManager.getInstance(this);
        mUncleAction = new UncleAction(mContext);

        CLog.d("BaseActivity", savedInstanceState + "  BaseActivity-->onCreate()");

        Intent intent = getIntent();
        Bundle mBundle = null;
        if (intent.getExtras() != null) {
            mBundle = intent.getExtras();
        }
        //初始化参数
        initParams(mBundle, intent);

        // Despite the flag name, true (the default) locks portrait, and false leaves orientation
        // unlocked.
        if(mIsAllowScreenRotate){
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横竖屏切换
        }
        setContentView(getContentViewId());
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        // Created before initActivityView and the receiver, so both subclass code and connectivity
        // callbacks can use it.
        mTopTipPopup = new TestTopTipPopup(this);
        initActivityView();

        doBusiness(this);

        registerReceiver();

        // When the activity is being recreated, all setup above has already run. The whole task is
        // then cleared, the app restarts from the splash screen, and this instance finishes.
        if (mSavedInstanceState != null) {
            //被系统回收后重建时,重新从开启页启动
            Intent mIntent = new Intent(this, SplashActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK); //清空当前任务栈
            startActivity(mIntent);
            finish();
        }
    }

    /**
     * 注册网络状态监听广播
     */
    private ConnectionChangeReceiver mConnectionChangeReceiver;
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // connected sets isNetWorkSuccess and picks the popup text; apn is not used here.
        mConnectionChangeReceiver = new ConnectionChangeReceiver() {
            @Override
            public void changeNetStatus(boolean connected, int apn) {
                if(connected){
                    isNetWorkSuccess = true;
                    if(mTopTipPopup != null){
                        mTopTipPopup.dismissPopup("连接成功");
                    }
                }else{
                    isNetWorkSuccess = false;
                    //显示网络连接不可用
                    if(mTopTipPopup != null){
                        mTopTipPopup.showError("网络连接不可用",
                                false);
                    }
                }
            }
        };
        // Registered once per onCreate and unregistered in onDestroy.
        this.registerReceiver(mConnectionChangeReceiver, filter);
    }


    protected void doBusinessBeforeContentView() {
        // 如果有需要，可以被子类重写
    }


    /**
     * @param loginResponse  调用登录接口返回的结果
     * @param isLogin  是不是正常的登录接口
     * @param mode  作用： 从哪里进入到完善个人信息的页面
     */
    protected void startPerfectActivity(LoginResponse loginResponse, boolean isLogin, int mode, String token){
        Log.e("BaseActivity", "startPerfectActivity");
        //保存token到sp中
        SpUtils.put("unclekon_token", token, mContext);

        Bundle bundleResponse = new Bundle();
        bundleResponse.putParcelable("perfect_info",loginResponse);

        // Reads getData() without a null check; the rong token, uid and next_step all come from
        // the same response.
        String rongToken = loginResponse.getData().getRc_token();
        String userID = loginResponse.getData().getUid()+"";

            //保存融云token到sp中
            SpUtils.put("rong_token", rongToken,mContext);
            CLog.d("BaseActivity","...  "+"++++++++++++++++++++++++" +
                    " 判断当前融云的连接状态 ＝ " + RongIM.getInstance().getCurrentConnectionStatus());


        // Connects only when the status is neither CONNECTING nor CONNECTED, so repeated logins do
        // not start a second connection attempt.
        if(RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
                && RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED){
            CLog.d("BaseActivity","...   "+"++++++++++++++++++++++++    " +
                    "base  activity  goto main " +
                    "此处调用融云  RongIM.connect 连接");
            CLog.d("BaseActivity","...   "+"++++++++++++++++++++++++  " +
                    "保存  融云 token");
            RongIM.connect(rongToken, RongContext.getInstance().getRongConnectCallback(userID));
        }

        // 资料未完善时按服务器的 next_step 打开对应的完善页，否则跳转到首页
        Class<?> perfectPage = null;
        // Any next_step other than the four listed values leaves perfectPage null and leads to
        // MainUI.
        switch (loginResponse.getData().getNext_step()) {
            case ConstantPools.STEP_BIRTHDAY: perfectPage = PerfectBirthdayActivity.class; break;
            case ConstantPools.STEP_LOCATION: perfectPage = PerfectLocationActivity.class; break;
            case ConstantPools.STEP_FACE: perfectPage = PerfectFaceActivity.class; break;
            case 5: perfectPage = PerfectPayActivity.class; break;
        }
        // mode, token and isLogin go into the bundle only for a perfect page; MainUI starts with
        // no extras, not even perfect_info.
        if (perfectPage != null) {
            bundleResponse.putInt("perfect_step", mode);
            bundleResponse.putString("perfect_step_token", token);
            bundleResponse.putBoolean("perfect_no_first_login", isLogin);
            startActivity(perfectPage, bundleResponse);
        } else {
            startActivity(MainUI.class);// main   一个fragment里加载全部
        }
        // Must follow startActivity to apply to that transition.
        this.overridePendingTransition(R.anim.aty_enter_login, R.anim
                .aty_exit_login);

        // Runs after the next screen is launched, not before.
        UserInfoManager.getInstance().getAllUserInfo();
    }


    public void startActivity(Class<?> clazz){
        Intent it = new Intent(this,clazz);
        this.startActivity(it);
    }
    /**
     * A null bundle starts the class with no extras.
     */
    public void startActivity(Class<?> clazz, Bundle bundle){
        Intent it = new Intent();
        it.setClass(this,clazz);
        if (bundle != null)
            it.putExtras(bundle);
        this.startActivity(it);
    }

    /**
     * activity only supplies the package context for the component; the launch itself still goes
     * through this activity.
     */
    public void startActivity(Activity activity, Class<?> clazz,Bundle bundle){
        Intent it = new Intent();
        it.setClass(activity,clazz);
        if (bundle != null)
            it.putExtras(bundle);
        this.startActivity(it);
    }


    /**
     * 启动页面
     *
     * @param openPageName 页面名;getAction="com.solmevia.imdsk."+openPageName
     */
    public void startActivity(String openPageName, OpenCallBackBean.Funcdata funcdata) {
        String action = openPageName;
        int mRequestCode = 0;
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // These six page names share one screen. For example, "edit_age" becomes action
        // com.solmevia.imdsk.people_home_second with extra pagename=edit_age and request code 5551.
        // Any other name keeps its own action with request code 0, and its result still reaches
        // onActivityResult.
        if (TextUtils.equals(openPageName, "friend_aim") ||
                TextUtils.equals(openPageName, "edit_age") ||
                TextUtils.equals(openPageName, "select_one") ||
                TextUtils.equals(openPageName, "select_address") ||
                TextUtils.equals(openPageName, "select_textarea") ||
                TextUtils.equals(openPageName, "select_checkbox")) {
            action = "people_home_second";
            mRequestCode = REQUEST_CODE_PEOPLE_HOME_SECOND;
            mBundle.putString("pagename", openPageName);
        }
        intent.setAction("com.solmevia.imdsk." + action);

        // func_data and home_second_type are added for every page name, not only for the six
        // shared ones.
        mBundle.putParcelable("func_data",funcdata);
        mBundle.putInt("home_second_type", PeopleHomeSecondActivity.TYPE_USER_INFO);
        intent.putExtras(mBundle);
        startActivityForResult(intent, mRequestCode);
    }


    public void startActivity(String openPageName,String pageData) {
        Bundle mBundle = new Bundle();
        Intent intent = new Intent();
        // A null or empty pageData leaves the bundle empty, though it is still attached.
        if (!TextUtils.isEmpty(pageData)) {
            mBundle.putString("open_page_name_extra", pageData);
        }
        // Prefix here is com.solmevia.unclekon., not com.solmevia.imdsk., so the target activity must
        // declare that action.
        intent.setAction("com.solmevia.unclekon." + openPageName);
        // mContext is this activity, so the cast holds, and the result comes back with request
        // code 9186.
        intent.putExtras(mBundle);
        ((Activity) mContext).startActivityForResult(intent, 9186);
    }

    /**
     * bundle may be null; the result arrives in onActivityResult and is passed on to
     * mIOnActivityResult.
     */
    public void startActivityForResult(Class<?> clazz , Bundle bundle, int requestCode){
        Intent it = new Intent();
        it.setClass(this,clazz);
        if (bundle != null)
            it.putExtras(bundle);
        startActivityForResult(it, requestCode);
    }

    /**
     * Set in onCreate from AsyncTaskManager.getInstance(this).
     */
    public AsyncTaskManager mAsyncTaskManager;

    /* 后台任务通过AsyncTaskManager执行:
    * 1. 当前类实现OnDataListener接口，在doInBackground()中执行任务，在onSuccess()和onFailure()中处理结果。
    * 2. 执行一个后台任务，调用request()方法。
    * 3. 取消后台任务，调用cancelRequest()。
    * */
    /** 启动任务，通过请求码来标识 */
    protected void request(int requestCode) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, this);
        }
    }

    /** 启动任务，附带id */
    protected void request(String id, int requestCode) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(id, requestCode, this);
        }
    }

    /** 启动任务，可指定是否检查网络 */
    protected void request(int requestCode, boolean isCheckNetwork) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, isCheckNetwork, this);
        }
    }

    /** 取消网络请求 */
    protected void cancelRequest() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelRequest();
        }
    }


    protected void showToast(String message) {
        ToastUtils.showSystemToast(this, message);
    }

    protected void showToast(int resID) {
        ToastUtils.showSystemToast(this, getString(resID));
    }

    /**
     * 显示ProgressDialog
     */
    protected void showProgressDialog(String title, String message) {
        // ProgressDialog.show creates and shows the dialog in one call; onSuccess and onFailure
        // close it through dismissProgressDialog.
        mProgressDialog=ProgressDialog.show(this, title, message);
    }

    /**
     * 退出ProgressDialog
     */
    protected void dismissProgressDialog() {
        // Does nothing when no dialog was ever shown.
        if(mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
    }

    public abstract void initParams(Bundle params, Intent intent);

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    public abstract int getContentViewId();

    /**
     * Called after setContentView, ButterKnife binding and popup creation, so bound views are
     * ready to use.
     */
    public abstract void initActivityView();

    /**
     * Last subclass hook in onCreate, called with this activity before the connectivity receiver
     * is registered.
     */
    public abstract void doBusiness(Context context);

    @Override
    public void onCloseAddView() {}

    /**
     * Parses the JSON string stored under open_page_data into clazz. Any exception, including one
     * from a null bundle or a parse failure, is printed and yields null, so callers must check for
     * null.
     */
    protected <T> T getPageData(Bundle bundle, Class<T> clazz) {
        T t = null;
        try {
            String str = bundle.getString("open_page_data");
            t = JsonManager.jsonToBean(str, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /** #######状态栏设置 ## */
    protected void steepStatusBar(Activity activity) {
        // From Lollipop the status bar is made transparent directly; older versions fall back to
        // the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     *   沉浸状态栏并切换为亮色模式，view顶部留出状态栏高度
     */
    protected void setStatusWhite(View view){
        steepStatusBar(this);
        //转换白色
        AppInfoUtil.StatusBarLightMode(this);

        // The cast requires the view's layout params to be FrameLayout params. The top margin
        // equals the status bar height, so the view sits below the transparent bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.getStatusHeight(mContext), 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     *   沉浸状态栏并切换为亮色模式, 不调整布局
     */
    public void setStatusWhite(){
        steepStatusBar(this);
        //转换白色
        AppInfoUtil.StatusBarLightMode(this);
    }

    // 关闭当前任务栈内所有Activity
    public void finishAll() {
        // Any exception from finishAffinity is printed and the task stays open.
        try {
            finishAffinity();//api16才有
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 清空任务栈并打开登录页
    public static void finishAllActivity(Context from) {
        finishAllActivity(from, LoginActivity.class);
    }
    // 清空任务栈并打开指定页面
    public static void finishAllActivity(Context from,Class clazz) {
        // NEW_TASK with CLEAR_TASK finishes every activity in the task before the target starts,
        // and NEW_TASK also lets from be a non-activity context.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(from,clazz);
            from.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置当前Activity全屏(隐藏通知栏)
    public void setAllowFullScreen() {
        final Window win = getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        win.setAttributes(winParams);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    //取消全屏
    public void cancelAllowFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit with a mask, leaving the other window flags intact.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    private boolean mIsAllowScreenRotate = true; // 为true时锁定竖屏
    /**
     * Only read in onCreate's orientation check, so it must be called before that check, for
     * example from doBusinessBeforeContentView or initParams; later calls have no effect.
     */
    public void setScreenRoate(boolean isRoate){
        mIsAllowScreenRotate = isRoate;
    }
    // 返回时提示用户再次点击退出应用
    private boolean isQuitBackPressed = false;
    /**
     * When true, onBackPressed requires two presses within two seconds and disconnects RongIM
     * before closing the task.
     */
    public void setQuitBackPressed(boolean isQuitBackPressed) {
        this.isQuitBackPressed = isQuitBackPressed;
    }

    //当输入法打开的时候，点击空白区域，输入法消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP with a focused view, the keyboard-hide result is returned and super is
        // skipped; other actions, or no focused view, go to super.
        if(this.getCurrentFocus() != null){
            if(event.getAction() == MotionEvent.ACTION_UP){
                InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),0);

            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // An overlay comes first: one press removes only the last child of the content root's
        // first child and does nothing else.
        if (isHasView) {
            ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
            ViewGroup childView = (ViewGroup) rootView.getChildAt(0);
            childView.removeView(childView.getChildAt(childView.getChildCount() - 1));
            isHasView = false;
        } else {
            if (isQuitBackPressed) {
                // A non-null mToast means the first press was less than two seconds ago, so this
                // press quits.
                if (mToast != null) {
                    RongIM.getInstance().disconnect();
                    finishAll();
                    super.onBackPressed();
                } else {
                    mToast = Toast.makeText(this, "再次点击将退出应用", Toast.LENGTH_SHORT);
                    mToast.show();
                    // After 2000 ms the toast reference is cleared, so a later press counts as a
                    // first press again.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mToast = null;
                        }
                    }, 2000);
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Removes the overlay the same way onBackPressed does, for callers that close it without a
     * back press; does nothing when no overlay is flagged.
     */
    public void goneAddView(){
        if (isHasView) {
            ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
            ViewGroup childView = (ViewGroup) rootView.getChildAt(0);
            childView.removeView(childView.getChildAt(childView.getChildCount() - 1));
            isHasView = false;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Returns null by default; subclasses that call request() override it to do the work for
        // their request codes.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Overrides should call super so that any progress dialog is dismissed.
        dismissProgressDialog();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        dismissProgressDialog();
        // Generic failure handling runs first for every state. For the visitor toast state, result
        // is also cast to ToastResponse and its message is shown in a dialog.
        mAsyncTaskManager.httpRequestFail(state,result);
        if (state == AsyncTaskManager.VISITOR_RETURN_TOAST) {
            ToastResponse toastResponse = (ToastResponse)result;
            DialogUtils.showOut(this, toastResponse.getMsg());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Hides a tip left from before the activity stopped; exceptions from the popup are
            // printed and ignored.
            if(mTopTipPopup != null && mTopTipPopup.isShowing()){
                mTopTipPopup.dismissPopup("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the app's notifications whenever the screen comes back from being stopped.
        AppInfoUtil.clearNotification(mContext);
        Log.d("BaseActivity", "onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("BaseActivity", "onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics SDK records each resume and pause of
        // this screen.
        MobclickAgent.onResume(this);//统计
        Log.d("BaseActivity", "onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.d("BaseActivity", "onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("BaseActivity", "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BaseActivity", "onDestroy()");

        // Null only if onCreate did not reach registerReceiver.
        if(mConnectionChangeReceiver != null){
            unregisterReceiver(mConnectionChangeReceiver);
        }
    }

    @Override
    public void beforeTextChanged(EditText et, CharSequence s, int start, int count, int after) {
        //默认空实现，子类按需重写
    }
    @Override
    public void onTextChanged(EditText et, CharSequence s, int start, int before, int count) {
        //默认空实现，子类按需重写
    }
    @Override
    public void afterTextChanged(EditText et, Editable s) {
        //默认空实现，子类按需重写
    }


    protected void addTextWatcher(EditText editText){
        // The wrapper passes the changed EditText to the three callbacks above, which subclasses
        // override to react.
        editText.addTextChangedListener(new OnTextWatcherClass(editText,this));
    }

    //处理权限申请返回的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super, and only to the listener that was set last.
        if(mIOnRequestPermissionResult != null)
        mIOnRequestPermissionResult.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mIOnActivityResult != null)
        mIOnActivityResult.onActivityResult(requestCode, resultCode, data);
    }
}
