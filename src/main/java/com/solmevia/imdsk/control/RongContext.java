/*
 * Connects the app to the RongIM chat SDK through one process-wide object that is the SDK's user
 * info provider and its connection, message-receive and click listener. It also replaces the SDK's
 * default input extension module. When the connection drops or a token is rejected, it starts an
 * async request with GET_TOKEN. The fetched token is saved and used to reconnect. Incoming system
 * notifications are parsed and rebroadcast, while being kicked off or an "exit" broadcast clears
 * the stored credentials and sends the user back to login.
 */
package com.solmevia.imdsk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.module.TestRongModule;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.Notification.NotificationBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.rong_response.GetRongTokenResponse;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.message.MessageUtil;
import com.solmevia.imdsk.view.activity.login.LoginActivity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

/**
 * One object serves every SDK callback interface plus OnDataListener, so the token request it
 * starts reports back into its own doInBackground and onSuccess.
 */
public class RongContext implements RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener, RongIM.LocationProvider
        , RongIMClient.OnReceiveMessageListener, OnDataListener, RongIM.ConversationListBehaviorListener,
        RongIM.ConversationBehaviorListener {

    private final static String TAG = "RongContext";

    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static RongContext sInstance;

    /**
     * Request code used when a token request is started and checked in doInBackground and
     * onSuccess to pick the token path.
     */
    private final static int GET_TOKEN = 0x0b;

    private Context mContext;

    private AsyncTaskManager mAsyncTaskManager;

    private UncleAction mUncleAction;

    /**
     * Registering with the SDK happens here, so creating the instance also hooks every listener.
     * The application context passed in is kept for preferences, broadcasts and starting the login
     * screen.
     */
    private RongContext(Context context) {
        this.mContext = context;
        initRongListener();
        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        UserInfoManager.init(mContext);
        mUncleAction = new UncleAction(context);
    }

    /**
     * Double-checked locking builds the instance once; later calls are ignored, even with a
     * different context.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (RongContext.class) {
                if (sInstance == null) {
                    sInstance = new RongContext(context);
                }
            }
        }
    }

    public static RongContext getInstance() {
        return sInstance;
    }

    private void initRongListener() {

        // The true argument asks the SDK to cache the user info it gets from this provider.
        RongIM.setUserInfoProvider(this, true);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConnectionStatusListener(this);
        RongIM.setLocationProvider(this); //设置地理位置提供者
        setInputProvider();
        // An "exit" broadcast runs the same logout as being kicked, but with false, so the login
        // screen gets no kicked extra.
        BroadcastManager.getInstance(mContext).addAction("exit", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                quit(false);
            }
        });
    }

    //用自定义的Module替换融云默认的扩展Module
    public void setInputProvider() {
        // The receive listener is registered here rather than in initRongListener, so each call to
        // this public method registers it again.
        RongIM.setOnReceiveMessageListener(this);
        List<IExtensionModule> extensionModuleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        // Nothing is replaced when the SDK returns no module list or the list holds no
        // DefaultExtensionModule.
        if (extensionModuleList != null) {
            for (IExtensionModule module : extensionModuleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // Only the first default module found is removed, then TestRongModule is added in
                // its place.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new TestRongModule());
            }
        }
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // Always returns null, so the SDK gets no info right away; the lookup is handed to
        // UserInfoManager.getUserInfoToRong instead.
        UserInfoManager.getInstance().getUserInfoToRong(userId);
        return null;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {

        CLog.e(TAG, "ConnectionStatus onChanged = " + connectionStatus.getMessage());

        // States not listed here, and CONNECTED, CONNECTING and NETWORK_UNAVAILABLE, only produce
        // the log lines.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                CLog.d(TAG, "...   连接成功");
                break;
            case DISCONNECTED://断开连接。
                CLog.d(TAG, "...   断开连接");
                // The app's stored token, default empty string, is passed with GET_TOKEN to fetch
                // a fresh Rong token and reconnect in onSuccess.
                String token = (String) SpUtils.get("unclekon_token", "", mContext);
                mAsyncTaskManager.request(token, GET_TOKEN, this);
                break;
            case CONNECTING://连接中。
                CLog.d(TAG, "...   连接中");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                CLog.d(TAG, "...   网络连接不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                // Passing true makes the login screen show that another client took over the
                // account.
                quit(true);
                break;
        }
    }


    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
    }


    @Override
    public boolean onReceived(Message message, int i) {

        CLog.e(TAG, "...   rong onReceived get message " + message.toString() + "  count = " + i);

        CLog.e(TAG, "...   rong onReceived get message " + message.getConversationType());

        // Only PRIVATE and SYSTEM conversations are handled; other types fall straight to return
        // false.
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // 通知类消息不刷新会话列表
            if (!TextUtils.equals(message.getObjectName(), "RC:InfoNtf"))
                MessageUtil.refreshConversationList(false, message, "", "");

        } else if (message.getConversationType() == Conversation.ConversationType.SYSTEM
                && message.getContent() instanceof InformationNotificationMessage) {
            InformationNotificationMessage notificationMessage = (InformationNotificationMessage) message.getContent();
            String extraInfo = notificationMessage.getExtra();
            CLog.d(TAG, "...  rong onReceived " + extraInfo);
            try {
                // Malformed JSON surfaces as HttpException from JsonManager and is only printed,
                // so no broadcast is sent.
                NotificationBean notificationBean = JsonManager.jsonToBean(extraInfo, NotificationBean.class);
                CLog.d(TAG, "...  rong onReceived notification type  = " + notificationBean.getType());
                // Only these four notification types go out as "message_zan", with the type number
                // as the payload; any other type is dropped quietly.
                if (notificationBean.getType() == ConstantPools.NOTF_TYPE_ZAN ||
                        notificationBean.getType() == ConstantPools.NOTF_TYPE_SYSTEM ||
                        notificationBean.getType() == ConstantPools.NOTF_TYPE_FOCUS ||
                        notificationBean.getType() == ConstantPools.NOTF_TYPE_TRENDS) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("message_zan", notificationBean.getType());
                }
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
        // Returns false for every message, whichever branch ran.
        return false;
    }

    /**
     * userID is only logged. On a rejected token the callback starts the same GET_TOKEN refresh as
     * a disconnect, while success and error are just logged.
     */
    public RongIMClient.ConnectCallback getRongConnectCallback(String userID) {
        Log.e(TAG, "getRongConnectCallback: " + userID);
        RongIMClient.ConnectCallback connectCallback = new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                CLog.d(TAG, "...   ConnectCallback connect onTokenIncorrect");
                String token = (String) SpUtils.get("unclekon_token", "", mContext);
                mAsyncTaskManager.request(token, GET_TOKEN, RongContext.this);
            }

            @Override
            public void onSuccess(String s) {
                //连接成功
                CLog.d(TAG, "...   ConnectCallback connect onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //连接错误
                CLog.d(TAG, "...   ConnectCallback connect onError-ErrorCode=" + errorCode);
            }
        };

        return connectCallback;
    }

    /**
     * 停止服务,所有界面退到登录界面
     */
    private void quit(boolean isKicked) {


        CLog.e(TAG, "...   来自融云的异地登陆 quit is kicked ");
        // Clears the Rong token, the app token and the user id, and resets getAllUserInfoState to
        // 0, so the next launch starts logged out.
        SpUtils.put("rong_token", "", mContext);
        SpUtils.put("unclekon_token", "", mContext);
        SpUtils.put("user_id", "", mContext);
        SpUtils.put("getAllUserInfoState", 0, mContext);

        // The user info database is closed before the SDK logout, while the session still exists.
        UserInfoManager.getInstance().closeDB();
        RongIM.getInstance().logout();
        Intent accountIntent = new Intent();
        accountIntent.setClass(mContext, LoginActivity.class);
        // NEW_TASK is needed because mContext is not necessarily an activity; CLEAR_TASK empties
        // the back stack, so every screen closes behind the login screen.
        accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isKicked)
            accountIntent.putExtra("kicked_by_other_client", true);
        mContext.startActivity(accountIntent);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == GET_TOKEN) {
            // A failure is printed and rethrown; any other request code yields null.
            try {
                // id is whatever the request carried; on the token path it comes from the stored
                // app token.
                GetRongTokenResponse response = (GetRongTokenResponse) mUncleAction.getRongToken(id);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == GET_TOKEN) {
            GetRongTokenResponse response = (GetRongTokenResponse) result;
            // Only a response whose ok field equals UNCLE_SUCCESS_CODE is used. The token is saved
            // before the empty check, so an empty token overwrites the stored one but starts no
            // connect.
            if (response.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                String token = response.getData().getToken();
                SpUtils.put("rong_token", token, mContext);
                CLog.d(TAG, "...  保存 重新获取的 融云token 并进行 连接");
                if (!TextUtils.isEmpty(token)) {
                    // Unlike getRongConnectCallback, a rejected token here is only logged, so a
                    // bad refreshed token does not start another request.
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            CLog.e(TAG, "...   refresh rong Token still Incorrect");
                        }

                        @Override
                        public void onSuccess(String s) {
                            CLog.e(TAG, "...   refresh connect rong success");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            CLog.e(TAG, "...   refresh rong Token occur error ErrorCode =" + errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Failed token requests are ignored, so the SDK stays disconnected until another status change
     * or token error.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }


    @Override
    public boolean onConversationPortraitClick(final Context context, Conversation.ConversationType conversationType,
                                               String targetId) {
        // Returning false here and in the other click handlers leaves the SDK's own handling in
        // place.
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        CLog.d(TAG, "...  lllllllllll ");
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        CLog.d(TAG, "...  dasdasdasdasdsadsadasdasdas ");
        // Opens the tapped user's profile and still returns false, so the SDK's default portrait
        // handling also runs.
        UserInfoDetailUI.startPeopleHomeAty(context, userInfo.getUserId());
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Message taps, link taps and long presses are left to the SDK.
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
