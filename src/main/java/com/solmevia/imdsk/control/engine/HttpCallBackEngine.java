/*
 * Runs named callbacks, each a function name plus loosely typed data, as native actions on the
 * activity held as the context. executeCallback parses the data into a bean and either acts at
 * once (tips, HTTP requests, page opens, uploads, chat sends, copy, dial, refresh, upgrade, close)
 * or posts a Message to a main-looper Handler whose what code picks the dialog or view to build,
 * so those are created on the main thread. HTTP requests are queued and run through
 * AsyncTaskManager with this object as the OnDataListener; its doInBackground, onSuccess and
 * onFailure drain the queue and close the loading dialog. Dialog buttons can pass their own
 * funcName and funcData back into executeCallback, chaining callbacks. Phone dialing registers
 * this object for the permission result, so a call can go ahead once access is granted.
 */
package com.solmevia.imdsk.control.engine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.control.RongContext;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.helper.MyDialogKeyListener;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.callback.CallBackSendChatMsgBean;
import com.solmevia.imdsk.entity.callback.CallbackAjaxRequestBean;
import com.solmevia.imdsk.entity.callback.CallbackCopyBean;
import com.solmevia.imdsk.entity.callback.CallbackDialogBean;
import com.solmevia.imdsk.entity.callback.CallbackDialogImageBean;
import com.solmevia.imdsk.entity.callback.CallbackDialogMultipleBean;
import com.solmevia.imdsk.entity.callback.CallbackDialogUpgradeBean;
import com.solmevia.imdsk.entity.callback.CallbackPhoneBean;
import com.solmevia.imdsk.entity.callback.CallbackPickBean;
import com.solmevia.imdsk.entity.callback.CallbackRefreshBean;
import com.solmevia.imdsk.entity.callback.CallbackTipsBean;
import com.solmevia.imdsk.entity.callback.openView.NeedPerfectPhotoBean;
import com.solmevia.imdsk.entity.callback.pageData.PageData;
import com.solmevia.imdsk.entity.callback.pageData.PageDataChatDetailBean;
import com.solmevia.imdsk.entity.callback.pageData.PageDataEnterAppBean;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.intf.IOnHttpCallBackListener;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.message.MessageUtil;
import com.solmevia.imdsk.view.activity.h5.FindH5SecondActivity;
import com.solmevia.imdsk.view.activity.h5.MeSecondH5Activity;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.custom.perfect.NeedPerfectPhotoView;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.CallBackDialog;
import com.solmevia.imdsk.view.dialog.CallBackMultipleDialog;
import com.solmevia.imdsk.view.dialog.CallbackImageDialog;
import com.solmevia.imdsk.view.dialog.UpgradeVersionDialog;
import com.solmevia.imdsk.view.dialog.UploadingDialog;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;
import pers.genda.util.ToastUtils;

public class HttpCallBackEngine implements IOnRequestPermissionResult, OnDataListener {
    private static final String TAG = "HttpCallBackEngine";
    /**
     * Post URL of the most recently received ajaxRequest. doInBackground uses it only when the
     * queue is empty at poll time.
     */
    private String mUrl;
    /**
     * Post data paired with mUrl, overwritten by each ajaxRequest and used only in the same
     * empty-queue case.
     */
    private List<CallbackAjaxRequestBean.PostDataBean> mPostDataBeanList;
    /**
     * One entry per ajaxRequest, offered on the caller's thread and polled in doInBackground or
     * onFailure. The concurrent queue lets those callers touch it without extra locking.
     */
    private final Queue<CallbackAjaxRequestBean> mPendingRequests = new ConcurrentLinkedQueue<>();
    /**
     * Request code handed to AsyncTaskManager and matched in doInBackground and onFailure; no
     * other code is used, so any other value falls through both.
     */
    private static final int REQUEST_HTTP = 991;
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    /**
     * Cast to BaseActivity or Activity by many methods, so in practice it must be an activity; the
     * casts in executeClose and executeOpen sit inside try blocks and only log on failure.
     */
    private Context mContext;
    /**
     * Created lazily on the first request and reused after that. It is shown through Handler code
     * 7 and dismissed in onSuccess and onFailure.
     */
    private UploadingDialog mUploadingDialog;
    /**
     * May stay null; showDialog checks for null before use, and the value is also handed on to the
     * added NeedPerfectPhotoView.
     */
    private IOnHttpCallBackListener mIOnHttpCallBackListener;

    public HttpCallBackEngine(Context context) {
        mContext = context;
    }

    public void setIOnHttpCallBackListener(IOnHttpCallBackListener IOnHttpCallBackListener) {
        mIOnHttpCallBackListener = IOnHttpCallBackListener;
    }

    /**
     * A null or empty name returns at once, and an unknown name matches no case, so nothing
     * happens. Cases that build dialogs or share only wrap the raw data in a Message for mHandler
     * and parse it there, on the main looper. The other cases parse the data on the caller's
     * thread and skip the action when parsing yields null.
     */
    public void executeCallback(String funcName, Object funcData) {
        if (TextUtils.isEmpty(funcName)) return;
        switch (funcName) {
            case "showTips": {
                CallbackTipsBean tipsBean = JsonManager.getBeanForObject(funcData, CallbackTipsBean.class);
                if (tipsBean != null) {
                    showTips(tipsBean);
                }
                break;
            }
            case "showAlert": {
                // Message codes used by mHandler: 0 alert, 1 confirm, 2 pick, 3 image, 4 share, 5
                // need-perfect-photo view, 6 multiple, 7 show the loading dialog.
                Message alertMessage = new Message();
                alertMessage.obj = funcData;
                alertMessage.what = 0;
                mHandler.sendMessage(alertMessage);
            }
            break;
            case "showConfirm": {
                Message confirmMessage = new Message();
                confirmMessage.obj = funcData;
                confirmMessage.what = 1;
                mHandler.sendMessage(confirmMessage);
                break;
            }
            case "showPick": {
                Message pickMessage = new Message();
                pickMessage.obj = funcData;
                pickMessage.what = 2;
                mHandler.sendMessage(pickMessage);
                break;
            }
            case "ajaxRequest": {
                CallbackAjaxRequestBean ajaxRequestBean = JsonManager.getBeanForObject(funcData, CallbackAjaxRequestBean.class);
                if (ajaxRequestBean != null) {
                    // These fields are kept as the fallback for doInBackground. The bean itself is
                    // queued so that overlapping requests each keep their own URL and data.
                    mUrl = ajaxRequestBean.getPostUrl();
                    mPostDataBeanList = ajaxRequestBean.getPostData();
                    mPendingRequests.offer(ajaxRequestBean);
                    // Each ajaxRequest starts exactly one AsyncTaskManager request, which matches
                    // the single entry just queued.
                    executeRequest();
                }
                break;
            }
            case "open":
                try {
                    // The data is serialized back to JSON and parsed into PageData, so any
                    // map-like payload can be converted. A parse failure is caught and the page is
                    // not opened.
                    String funcDataStr = JsonManager.beanToJsonFormat(funcData);
                    PageData pageDataBaseBean = JsonManager.jsonToBean(funcDataStr, PageData.class);
                    executeOpen(pageDataBaseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "uploadComponent": {
                UploadModuleBean uploadModuleBean = JsonManager.getBeanForObject(funcData, UploadModuleBean.class);
                if (uploadModuleBean != null) {
                    executeUploadComponent(uploadModuleBean);
                }
                break;
            }
            case "sendChatMsg": {
                CallBackSendChatMsgBean sendMessageBean = JsonManager.getBeanForObject(funcData, CallBackSendChatMsgBean.class);
                if (sendMessageBean != null) {
                    executeSendChatMsg(sendMessageBean);
                }
                break;
            }
            case "showMultiple": {
                Message multipleMessage = new Message();
                multipleMessage.obj = funcData;
                multipleMessage.what = 6;
                mHandler.sendMessage(multipleMessage);
                break;
            }
            case "share": {

                Message shareMessage = new Message();
                shareMessage.obj = funcData;
                shareMessage.what = 4;
                mHandler.sendMessage(shareMessage);
                break;
            }
            case "showImage": {

                Message imageMessage = new Message();
                imageMessage.obj = funcData;
                imageMessage.what = 3;
                mHandler.sendMessage(imageMessage);
                break;
            }
            case "close":
                executeClose();
                break;
            case "copyText": {

                CallbackCopyBean copyBean = JsonManager.getBeanForObject(funcData, CallbackCopyBean.class);
                if (copyBean != null) {
                    executeCopy(copyBean);
                }
                break;
            }
            case "telephone": {
                CallbackPhoneBean phoneBean = JsonManager.getBeanForObject(funcData, CallbackPhoneBean.class);
                if (phoneBean != null) {
                    // The number is stored in a field rather than passed in, because
                    // onRequestPermissionsResult needs it again if the permission is granted
                    // later.
                    mTelephone = phoneBean.getPhone();
                    executeTelephone();
                }
                break;
            }
            case "refresh": {

                CallbackRefreshBean refreshBean = JsonManager.getBeanForObject(funcData, CallbackRefreshBean.class);
                if (refreshBean != null) {
                    executeRefresh(refreshBean);
                }
                break;
            }
            case "upgrade": {
                CallbackDialogUpgradeBean upgradeBean = JsonManager.getBeanForObject(funcData, CallbackDialogUpgradeBean.class);
                if (upgradeBean != null) {
                    executeUpgrade(upgradeBean);
                }
                break;
            }
        }
    }

    /**
     * waitTime is taken as seconds and multiplied into milliseconds for the toast. For example, 3
     * becomes 3000, while 0 is passed through unchanged as 0.
     */
    public void showTips(CallbackTipsBean tipsBean) {
        int time = tipsBean.getWaitTime();
        if (time == 0) {
            time = 0;
        } else {
            time *= 1000;
        }
        ToastUtils.showSyncToast(mContext, tipsBean.getMsg(), time);
    }

    /**
     * Only the confirm type gets MyDialogKeyListener, so alert dialogs keep the default key
     * handling.
     */
    public void showDialog(final int type, final CallbackDialogBean dialogBean) {
        final CallBackDialog callBackDialog = new CallBackDialog(mContext, type, dialogBean);
        if (type == CallBackDialog.TYPE_CALL_BACK_CONFIRM) {
            callBackDialog.setOnKeyListener(new MyDialogKeyListener());
        }
        callBackDialog.setOnDialogBtnCancelClickListener(new BaseDialog.OnDialogBtnCancelClickListener() {
            @Override
            public void onDialogCancel() {
                // The listener is told before the dialog is dismissed. It may be absent when
                // setIOnHttpCallBackListener was never called.
                if (mIOnHttpCallBackListener != null) {
                    mIOnHttpCallBackListener.onCloseAddView();
                }
                callBackDialog.disDialog();
            }
        });
        callBackDialog.showDialog();
    }

    /**
     * The try covers only building and showing the dialog. The click handler runs later, outside
     * it.
     */
    public void showImageDialog(final CallbackDialogImageBean dialogImageBean) {
        try {
            final CallbackImageDialog imageDialog = new CallbackImageDialog(mContext, dialogImageBean.getImagePath());
            imageDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View view, Object obj, int type) {
                    // Runs the image's enter callback through executeCallback again, so any
                    // supported funcName can chain from this click; the dialog closes afterwards.
                    executeCallback(dialogImageBean.getEnter().getFuncName(), dialogImageBean.getEnter().getFuncData());
                    imageDialog.disDialog();
                }
            });
            imageDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels are added in list order, so the index the dialog reports maps straight back to a
     * bean. For example, tapping the second row gives obj 1, which runs
     * callbackPickBeanList.get(1)'s funcName and funcData.
     */
    public void showBottomPickDialog(final List<CallbackPickBean> callbackPickBeanList) {
        try {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < callbackPickBeanList.size(); i++) {
                dataList.add(callbackPickBeanList.get(i).getLabel());
            }
            final BaseBottomDialog pickDialog = new BaseBottomDialog(mContext, dataList);
            pickDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View view, Object obj, int type) {
                    // The pick sheet is dismissed before the chosen callback runs, so a callback
                    // that opens another dialog does not stack on top of it.
                    pickDialog.disDialog();
                    executeCallback(callbackPickBeanList.get((Integer) obj).getFuncName(), callbackPickBeanList.get((Integer) obj).getFuncData());
                }
            });
            pickDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void executeShowMultipleDialog(CallbackDialogMultipleBean multipleBean) {
        try {
            CallBackMultipleDialog callBackMultipleDialog = new CallBackMultipleDialog(mContext, multipleBean);
            callBackMultipleDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Queuing happens in executeCallback before this is called; here the shared loading dialog is
     * prepared and shown, then one REQUEST_HTTP task is started with this engine as its listener.
     */
    public void executeRequest() {
        if (mUploadingDialog == null) {
            mUploadingDialog = new UploadingDialog(mContext);
        }
        // The dialog is built and its message hidden on the caller's thread, but it is shown
        // through Handler code 7 so that showDialog runs on the main looper.
        mUploadingDialog.goneMessage();
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessage(message);
        if (mAsyncTaskManager == null) {
            // AsyncTaskManager comes from a shared getInstance and UncleAction is created once;
            // doInBackground assumes mUncleAction is already set, which this call order ensures.
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        }
        if (mUncleAction == null) {
            mUncleAction = new UncleAction(mContext);
        }
        mAsyncTaskManager.request(REQUEST_HTTP, this);
    }

    public void executeOpen(PageData pageData) {
        // The page name picks the branch. Only my_attention_list and unmatched names fall through
        // to the shared startActivityForResult and closeWin code at the end; every other branch
        // returns early.
        String action = pageData.getPageName();
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        if (TextUtils.equals(action, "my_attention_list")) {
            // This name is redirected to the people_home_second action, with a bundle that asks
            // for the trends list of the stored user_id.
            bundle.putInt("home_second_type", PeopleHomeSecondActivity.TYPE_TRENDS_LIST);
            bundle.putString("pagename", "my_attention_list");
            bundle.putInt("judge_self_result", ConstantPools.SEX_SELF);
            bundle.putString("user_id", (String) SpUtils.get("user_id", "", mContext));
            action = "people_home_second";
            intent.setAction("com.solmevia.imdsk." + action);
        } else if (TextUtils.equals(action, "enterApp")) {
            try {
                // The nested page data is re-serialized and parsed into its own bean; the same
                // pattern is repeated in each later branch.
                String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
                PageDataEnterAppBean pageDataChatDetailBean = JsonManager.jsonToBean(actionPageData, PageDataEnterAppBean.class);
                String token = pageDataChatDetailBean.getToken();
                // The new token is stored before the main screen starts, so that screen can read
                // it.
                SpUtils.put("unclekon_token", token, mContext);
                String rong_token = (String) SpUtils.get("rong_token", "", mContext);
                String user_id = (String) SpUtils.get("user_id", "", mContext);
                CLog.d(TAG, "...  ++++++++++++++++++++++++ 判断当前融云的连接状态 ＝ " + RongIM.getInstance().getCurrentConnectionStatus());
                // connect only when neither connecting nor already connected
                if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
                        && RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    CLog.d(TAG, "...   ++++++++++++++++++++++++    base  activity  goto main 此处调用融云  RongIM.connect 连接");
                    CLog.d(TAG, "...   ++++++++++++++++++++++++  保存  融云 token ＝ " + rong_token);
                    RongIM.connect(rong_token, RongContext.getInstance().getRongConnectCallback(user_id));
                }
                // MainUI is started with REGISTER_GOTO_MAIN through BaseActivity's startActivity,
                // and user info is then loaded through UserInfoManager.
                Bundle bundleApp = new Bundle();
                bundleApp.putInt("register_goto", ConstantPools.REGISTER_GOTO_MAIN);
                ((BaseActivity) mContext).startActivity(MainUI.class, bundleApp);
                UserInfoManager.getInstance().getAllUserInfo();

                CLog.d(TAG, "...  open main app  ");
                // In this branch closeWin is checked here because the early return skips the
                // shared check at the end of the method.
                if (pageData.getCloseWin() == 1) {
                    CLog.d(TAG, "...   执行了  callback  pageData 中  closeWin  关闭当前页面   ...");
                    executeClose();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (TextUtils.equals(action, "page_chat_detail")) {
            try {
                Bundle bundleChat = new Bundle();
                String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
                PageDataChatDetailBean pageDataChatDetailBean = JsonManager.jsonToBean(actionPageData, PageDataChatDetailBean.class);
                // The whole chat bean goes into the bundle, and its to_uid serves as both the
                // target id and the user_id extra for a private conversation. closeWin is not
                // applied in this branch.
                bundleChat.putParcelable("chat_detail", pageDataChatDetailBean);
                bundleChat.putString("user_id", pageDataChatDetailBean.getTo_uid());
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE,
                        pageDataChatDetailBean.getTo_uid(), "", bundleChat);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (TextUtils.equals(action, "page_upload_user_video")) {
            try {
                String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
                NeedPerfectPhotoBean needPerfectPhotoBean = JsonManager.jsonToBean(actionPageData, NeedPerfectPhotoBean.class);
                // The view is added through Handler code 5 so that it is attached on the main
                // looper, even when this method runs on another thread.
                Message addNeedPerfectViewMessage = new Message();
                addNeedPerfectViewMessage.obj = needPerfectPhotoBean;
                addNeedPerfectViewMessage.what = 5;
                mHandler.sendMessage(addNeedPerfectViewMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        } else if (TextUtils.equals(action, "web")) {
            try {
                String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
                // Only the url field of the page data is read, through fastjson.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(actionPageData);
                String pageUrl = object.getString("url");
                Log.d(TAG, "executeOpen: ---------------------------------" + pageUrl);
                //判断是那个二级页面，我的二级页面一类，发现二级页面一类
                if (pageUrl.contains("account")) {
                    MeSecondH5Activity.startMeSecondH5Activity(((BaseActivity) mContext), pageUrl);
                } else {
                    FindH5SecondActivity.startFindH5SecondAty(((BaseActivity) mContext), pageUrl);
                }
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return;
        } else {
            CLog.d(TAG, "... call back execute  open  page name = " + action);
            try {
                // An unmatched name becomes an intent action with the package prefix, and the raw
                // page JSON goes in as open_page_data. For example, pageName foo gives action
                // com.solmevia.imdsk.foo.
                String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
                bundle.putString("open_page_data", actionPageData);
                intent.setAction("com.solmevia.imdsk." + action);
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }

        try {
            // The request code is 9186, for the opening activity's onActivityResult. If no
            // activity matches the action, the exception is logged and the closeWin check below
            // still runs.
            intent.putExtras(bundle);
            ((Activity) mContext).startActivityForResult(intent, 9186);
        } catch (Exception e) {
            CLog.d(TAG, "...  callback open activity 出错 ");
            e.printStackTrace();
        }

        // closeWin equal to 1 finishes the current activity after the new one is launched; any
        // other value keeps it open.
        if (pageData.getCloseWin() == 1) {
            CLog.d(TAG, "...   执行了  callback  pageData 中  closeWin  关闭当前页面   ...");
            executeClose();
        }
    }

    public void executeUploadComponent(UploadModuleBean uploadModuleBean) {
        // Each upload callback gets a new UploadModuleEngine, bound to the current activity and
        // started at once.
        UploadModuleEngine uploadModuleEngine = new UploadModuleEngine((BaseActivity) mContext, uploadModuleBean);
        uploadModuleEngine.start();
    }

    public void executeShare(ModuleShareBean moduleShareBean) {
        // ShareModuleEngine is initialized with this context and bean before its shared instance
        // runs the share, so init has to come first.
        ShareModuleEngine.init(mContext, moduleShareBean);
        ShareModuleEngine.getInstance().executeShare();
    }

    public void executeSendChatMsg(CallBackSendChatMsgBean sendMessageBean) {
        MessageContent messageContent = null;
        // Only RC:TxtMsg and RC:InfoNtf map to a message type. Any other msgType leaves
        // messageContent null, and nothing is sent.
        switch (sendMessageBean.getMsgType()) {
            case "RC:TxtMsg":
                 TextMessage textMessage = TextMessage.obtain(sendMessageBean.getContent());
                 messageContent = textMessage;
                 break;
            case "RC:InfoNtf":
                InformationNotificationMessage informationNotificationMessage =
                        InformationNotificationMessage.obtain(sendMessageBean.getContent());
                messageContent=informationNotificationMessage;
                break;
        }
        if (messageContent != null) {
            // The message always goes to a private conversation with to_userid.
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(sendMessageBean.getTo_userid(), Conversation.ConversationType.PRIVATE, messageContent);
            // Extra is set only when it is non-empty.
            if (!TextUtils.isEmpty(sendMessageBean.getExtra())) {
                message.setExtra(sendMessageBean.getExtra());
            }
            // An empty push content is turned into null before it is passed to sendMessage.
            RongIMClient.getInstance().sendMessage(message, TextUtils.isEmpty(sendMessageBean.getPushContent()) ? null : sendMessageBean.getPushContent()
                    , null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // On success the sent message is synced through MessageChatEngine and
                            // the conversation list is refreshed. Failures there are only logged.
                            // onAttached and onError do nothing.
                            try {
                                MessageChatEngine.getInstance().chatContentSync(message);
                                 MessageUtil.refreshConversationList(true,message,"","");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode e) {
                        }
                    });
        }


    }

    /**
     * Finishes the activity held as context; if it is not a BaseActivity, the cast failure is
     * logged instead.
     */
    public void executeClose() {
        try {
            ((BaseActivity) mContext).finish();
        } catch (Exception e) {
            CLog.d(TAG, "...  callback 关闭当前页面 出错 ");
            e.printStackTrace();
        }

    }

    public void executeCopy(CallbackCopyBean copyBean) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("simple text copy", copyBean.getText());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The clip is built as plain text and put on the system clipboard before this confirmation
        // toast is shown.
        ToastUtils.showSyncToast(mContext, "复制成功", Toast.LENGTH_SHORT);
    }

    private String mTelephone;
    /**
     * A single permission, CALL_PHONE, so index 0 of grantResults in onRequestPermissionsResult
     * refers to it.
     */
    String permission[] = new String[]{
            Manifest.permission.CALL_PHONE
    };

    /**
     * This engine is registered as the activity's permission-result receiver before any request is
     * made, so a later grant reaches onRequestPermissionsResult here.
     */
    @SuppressLint("MissingPermission")
    public void executeTelephone() {
        try {
            ((BaseActivity) mContext).setIOnRequestPermissionResult(this);
            // With CALL_PHONE already held, ACTION_CALL dials mTelephone directly. Otherwise a
            // request goes out with code 886, which the result handler checks for.
            if (EasyPermissionsEx.hasPermissions(mContext, permission)) {
                Intent dialIntent = new Intent(Intent.ACTION_CALL); //直接拨号
                Uri data = Uri.parse("tel:" + mTelephone);
                dialIntent.setData(data);//传入号码
                mContext.startActivity(dialIntent);

            } else {//请求权限
                EasyPermissionsEx.requestPermissions(mContext,
                        "允许懂先生使用电话权限",
                        886,
                        permission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean is posted on the default EventBus, so any subscriber for CallbackRefreshBean
     * handles the refresh; errors are only logged.
     */
    public void executeRefresh(CallbackRefreshBean refreshBean) {
        try {
            EventBus.getDefault().post(refreshBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The upgrade dialog is built and shown on the caller's thread, not through mHandler.
     */
    private void executeUpgrade(CallbackDialogUpgradeBean upgradeBean) {
        UpgradeVersionDialog upgradeVersionDialog = new UpgradeVersionDialog(mContext, upgradeBean);
        upgradeVersionDialog.showDialog();
    }

    /**
     * The view is added to the first child of the content root, on top of the activity's own
     * layout. Marking the activity with setHasView(true) lets it know an extra view is present.
     */
    public void executeOpenNeedPerfectPhotoView(NeedPerfectPhotoBean needPerfectPhotoBean) {
        ViewGroup containView = (ViewGroup) ((BaseActivity) mContext).findViewById(android.R.id.content);
        containView = (ViewGroup) containView.getChildAt(0);
        NeedPerfectPhotoView needPerfectPhotoView = new NeedPerfectPhotoView(mContext);
        needPerfectPhotoView.showNeedPerfect(containView, needPerfectPhotoBean);
        containView.addView(needPerfectPhotoView);
        // The same listener as the dialogs is passed on, so the added view can report through
        // onCloseAddView.
        needPerfectPhotoView.setIOnHttpCallBackListener(mIOnHttpCallBackListener);
        ((BaseActivity) mContext).setHasView(true);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 886, from executeTelephone, is handled. A grant dials the stored mTelephone. A
        // denial opens settings, with code 4112, only when CALL_PHONE is permanently denied; an
        // ordinary denial does nothing.
        if (requestCode == 886) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent dialIntent = new Intent(Intent.ACTION_CALL); //直接拨号
                Uri data = Uri.parse("tel:" + mTelephone);
                dialIntent.setData(data);//传入号码
                mContext.startActivity(dialIntent);
            } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext,
                    permission)) {
                EasyPermissionsEx.goSettings2Permissions(mContext, "允许懂先生使用电话权限", "", 4112);
            }
        }
    }

    @Override
    public Object doInBackground(int requestType, String parameter) throws HttpException {
        Object object = null;
        switch (requestType) {
            case REQUEST_HTTP:
                CallbackAjaxRequestBean pending = mPendingRequests.poll();
                if (pending != null) {
                    object = mUncleAction.requestCallback(pending.getPostUrl(), pending.getPostData());
                } else {
                    object = mUncleAction.requestCallback(mUrl, mPostDataBeanList);
                }
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        mUploadingDialog.disDialog();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if (requestCode == REQUEST_HTTP && state == AsyncTaskManager.HTTP_NULL_CODE) {
            // doInBackground never ran for this request, so its queued entry is dropped.
            mPendingRequests.poll();
        }
        // The loading dialog is dismissed on every failure, whatever the code or state.
        mUploadingDialog.disDialog();
    }

    /**
     * Bound to the main looper, so every case runs on the main thread no matter which thread sent
     * the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Cases 0 and 1 parse the same CallbackDialogBean and differ only in the dialog type
            // passed to showDialog.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CallbackDialogBean dialogBean = JsonManager.getBeanForObject(msg.obj, CallbackDialogBean.class);
                    if (dialogBean != null) {
                        showDialog(CallBackDialog.TYPE_CALL_BACK_ALERT, dialogBean);
                    }
                    break;
                case 1:
                    CallbackDialogBean dialogConfirmBean = JsonManager.getBeanForObject(msg.obj, CallbackDialogBean.class);
                    if (dialogConfirmBean != null) {
                        showDialog(CallBackDialog.TYPE_CALL_BACK_CONFIRM, dialogConfirmBean);
                    }
                    break;
                case 2:
                    try {
                        // The pick data is read from its pick field as a JSON array of
                        // CallbackPickBean; a malformed payload is caught and no sheet is shown.
                        String funcDataStr = JsonManager.beanToJsonFormat(msg.obj);
                        JSONObject jsonObject = new JSONObject(funcDataStr);
                        String pickJson = jsonObject.optString("pick");
                        List<CallbackPickBean> callbackPickList = JsonManager.jsonToList(pickJson, CallbackPickBean.class);
                        showBottomPickDialog(callbackPickList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    CallbackDialogImageBean dialogImageBean = JsonManager.getBeanForObject(msg.obj, CallbackDialogImageBean.class);
                    if (dialogImageBean != null) {
                        showImageDialog(dialogImageBean);
                    }
                    break;
                case 4:
                    ModuleShareBean moduleShareBean = JsonManager.getBeanForObject(msg.obj, ModuleShareBean.class);
                    if (moduleShareBean != null) {
                        executeShare(moduleShareBean);
                    }
                    break;
                case 5:
                    // Case 5 carries an already parsed NeedPerfectPhotoBean from executeOpen, so
                    // it is cast rather than parsed.
                    executeOpenNeedPerfectPhotoView((NeedPerfectPhotoBean) msg.obj);
                    break;
                case 6:
                    CallbackDialogMultipleBean multipleBean = JsonManager.getBeanForObject(msg.obj, CallbackDialogMultipleBean.class);
                    // Unlike the other cases, a null parse result is passed on to
                    // executeShowMultipleDialog, whose try block catches any failure.
                    executeShowMultipleDialog(multipleBean);
                    break;
                case 7:
                    // Requires executeRequest to have created mUploadingDialog first, since it is
                    // the only sender of code 7.
                    mUploadingDialog.showDialog();
                    break;
            }
        }
    };

    /**
     * Sets result code 9187 with open_refresh_result true, which the opener receives for its 9186
     * request.
     */
    public static void setRefreshResult(BaseActivity activity) {
        CLog.d(TAG, "...   执行了 call back open refresh 方法  ");
        Intent intent = new Intent();
        intent.putExtra("open_refresh_result", true);
        activity.setResult(9187, intent);
    }

    /**
     * The activity is always finished; only isRefresh equal to 1 sets the refresh result first.
     * For example, 0 or 2 just finish.
     */
    public static void setRefreshResult(BaseActivity activity, int isRefresh) {
        if (isRefresh == 1) {
            setRefreshResult(activity);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
