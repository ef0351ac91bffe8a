/*
 * Turns named commands from a web page, each a funcName string with loose funcData, into native
 * actions: toasts, dialogs, HTTP posts, opening screens, sending RongIM chat messages, sharing,
 * copying, phone calls, refresh events and upgrade prompts. executeCallback converts funcData into
 * a typed bean through JsonManager and routes it to one execute or show method. The pick dialog,
 * the image dialog and sendMultipleChatMsg feed nested funcName/funcData pairs back into
 * executeCallback. Fields carry state between steps: the ajaxRequest case sets the URL and post
 * data before executeRequest, and the phone number outlives the asynchronous permission request.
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
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.Network;
import com.solmevia.imdsk.control.RongContext;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.helper.MyDialogKeyListener;
import com.solmevia.imdsk.control.rong_message.UnclekonDateMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonNotDisturbMessage;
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
import com.solmevia.imdsk.http.net.RequestCallback;
import com.solmevia.imdsk.intf.IOnHttpCallBackListener;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.message.MessageUtil;
import com.solmevia.imdsk.view.activity.date.DateDetailUI;
import com.solmevia.imdsk.view.activity.h5.FindH5SecondActivity;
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
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;
import pers.genda.util.ToastUtils;

public class NHttpCallBackEngine implements RequestCallback.IRequestCallback, IOnRequestPermissionResult {
  /**
   * Log tag for CLog and Log calls, including those in the static setRefreshResult.
   */
  private static final String TAG = "HttpCallBackEngine";

  /**
   * Context for every action; many paths cast it to Activity or BaseActivity, so the engine
   * expects to be built with a BaseActivity.
   */
  private Context mContext;

  /**
   * Optional listener from setIOnHttpCallBackListener; it may stay null, so each use is guarded or
   * handed on as is.
   */
  private IOnHttpCallBackListener mIOnHttpCallBackListener;

  /**
   * Target URL for executeRequest, overwritten by each ajaxRequest command before the request
   * starts.
   */
  private String mUrl;

  /**
   * Post body for executeRequest, replaced together with mUrl on each ajaxRequest command.
   */
  private List<CallbackAjaxRequestBean.PostDataBean> mPostDataBeanList;

  /**
   * Progress dialog created on the first request and reused afterwards; every request outcome
   * handled here dismisses it.
   */
  private UploadingDialog mUploadingDialog;

  /**
   * Number to dial, kept in a field because a permission grant may arrive later in
   * onRequestPermissionsResult and dial it from there.
   */
  private String mTelephone;

  /**
   * Permission set checked before dialing and requested when missing.
   */
  private String[] permission = {Manifest.permission.CALL_PHONE};


  /**
   * Only keeps the context; no dialog or request is built until a command arrives.
   */
  public NHttpCallBackEngine(Context context) {
    this.mContext = context;

  }


  /**
   * A null or empty name returns at once, and a name matching no case does nothing. Most cases
   * skip the action when the bean conversion yields null.
   */
  public void executeCallback(String funcName, Object funcData) {
    if (TextUtils.isEmpty(funcName)) {
      return;
    }
    switch (funcName) {
      case "showTips":  // 提示
        CallbackTipsBean tipsBean = JsonManager.getBeanForObject(funcData, CallbackTipsBean.class);
        if (tipsBean != null) {
          showTips(tipsBean);
        }
        break;

      case "showAlert":  // alert 弹框 （单个按钮）
        CallbackDialogBean dialogBean = JsonManager.getBeanForObject(funcData, CallbackDialogBean.class);
        if (dialogBean != null) {
          showDialog(CallBackDialog.TYPE_CALL_BACK_ALERT, dialogBean);
        }

        break;

      case "showConfirm":  // confirm 弹框 （双个按钮）

        CallbackDialogBean dialogConfirmBean = JsonManager.getBeanForObject(funcData, CallbackDialogBean.class);
        if (dialogConfirmBean != null) {
          showDialog(CallBackDialog.TYPE_CALL_BACK_CONFIRM, dialogConfirmBean);
        }


        break;

      case "showPick":  // 底部弹出多选 弹框
        try {
          // funcData is serialized back to JSON text so the "pick" array can be read; optString
          // gives an empty string when the key is absent, and any parse failure is caught and
          // logged.
          String funcDataStr = JsonManager.beanToJsonFormat(funcData);
          String pickJson = new JSONObject(funcDataStr).optString("pick");

          // Each pick entry pairs a label with its own funcName/funcData, which
          // showBottomPickDialog runs when that row is tapped.
          List<CallbackPickBean> callbackPickList = JsonManager.jsonToList(pickJson, CallbackPickBean.class);
          showBottomPickDialog(callbackPickList);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      case "showImage":  // 展示图片的弹框 （点击跳转 回调 点击事件）
        CallbackDialogImageBean dialogImageBean = JsonManager.getBeanForObject(funcData, CallbackDialogImageBean.class);
        if (dialogImageBean != null) {
          showImageDialog(dialogImageBean);
        }


        break;

      case "ajaxRequest":  // 网络请求
        CallbackAjaxRequestBean ajaxRequestBean = JsonManager.getBeanForObject(funcData, CallbackAjaxRequestBean.class);
        if (ajaxRequestBean != null) {
          // The fields are filled first because executeRequest takes no arguments and reads them.
          mUrl = ajaxRequestBean.getPostUrl();
          mPostDataBeanList = ajaxRequestBean.getPostData();
          executeRequest();
        }
        break;

      case "open":   // 跳转其他 activity
        try {
          // The open data is re-parsed as PageData so executeOpen can branch on its page name;
          // failures are caught and logged.
          String openFuncDataStr = JsonManager.beanToJsonFormat(funcData);
          PageData pageDataBaseBean = JsonManager.jsonToBean(openFuncDataStr, PageData.class);
          executeOpen(pageDataBaseBean);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      case "uploadComponent":  // 上传组件
        UploadModuleBean uploadModuleBean = JsonManager.getBeanForObject(funcData, UploadModuleBean.class);
        if (uploadModuleBean != null) {
          executeUploadComponent(uploadModuleBean);
        }
        break;

      case "sendChatMsg":  // h5 发送消息
        CallBackSendChatMsgBean sendMessageBean = JsonManager.getBeanForObject(funcData, CallBackSendChatMsgBean.class);
        if (sendMessageBean != null) {
          executeSendChatMsg(sendMessageBean);
        }
        break;

      case "sendMultipleChatMsg":  // h5 发送 多条消息
        try {
          // Reads the "messages" array; each entry is itself a funcName/funcData pair. An entry
          // named "sendChatMsg" ends in executeSendChatMsg, but any other command name is
          // dispatched the same way.
          String funcDataStr = JsonManager.beanToJsonFormat(funcData);
          String msgListStr = new JSONObject(funcDataStr).optString("messages");
          List<CallBackSendChatMsgBean> callBackSendChatMsgList = JsonManager.jsonToList(msgListStr, CallBackSendChatMsgBean.class);
          for (CallBackSendChatMsgBean bean : callBackSendChatMsgList) {
            executeCallback(bean.getFuncName(), bean.getFuncData());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      case "showMultiple":  // 执行多个弹框
        // The bean goes to executeShowMultipleDialog as returned; that method's try block catches
        // failures while the dialog is built or shown.
        CallbackDialogMultipleBean multipleBean = JsonManager.getBeanForObject(funcData, CallbackDialogMultipleBean.class);
        executeShowMultipleDialog(multipleBean);
        break;

      case "share":  // 分享
        ModuleShareBean moduleShareBean = JsonManager.getBeanForObject(funcData, ModuleShareBean.class);
        if (moduleShareBean != null) {
          executeShare(moduleShareBean);
        }
        break;

      // Needs no data; finishes the hosting activity.
      case "close":   // finish 当前页面
        executeClose();
        break;

      case "copyText":  //复制文本
        CallbackCopyBean copyBean = JsonManager.getBeanForObject(funcData, CallbackCopyBean.class);
        if (copyBean != null) {
          executeCopy(copyBean);
        }
        break;

      case "telephone":  // 打电话
        CallbackPhoneBean phoneBean = JsonManager.getBeanForObject(funcData, CallbackPhoneBean.class);
        if (phoneBean != null) {
          // The number is stored before dialing because the permission path may read it after this
          // call returns.
          mTelephone = phoneBean.getPhone();
          executeTelephone();
        }
        break;

      case "refresh":  // 刷新
        CallbackRefreshBean refreshBean = JsonManager.getBeanForObject(funcData, CallbackRefreshBean.class);
        if (refreshBean != null) {
          executeRefresh(refreshBean);
        }
        break;

      case "upgrade":  // 升级版本
        CallbackDialogUpgradeBean upgradeBean = JsonManager.getBeanForObject(funcData, CallbackDialogUpgradeBean.class);
        if (upgradeBean != null) {
          executeUpgrade(upgradeBean);
        }
        break;

    }
  }


  /**
   * Listener used by confirm dialogs and the profile overlay; may be set at any time before those
   * run.
   */
  public void setIOnHttpCallBackListener(IOnHttpCallBackListener IOnHttpCallBackListener) {
    mIOnHttpCallBackListener = IOnHttpCallBackListener;
  }

  /**
   * 显示提示框内容
   */
  public void showTips(CallbackTipsBean tipsBean) {
    // waitTime arrives in seconds and is converted to milliseconds, e.g. 3 becomes 3000; 0 is
    // passed to ToastUtils unchanged.
    int time = tipsBean.getWaitTime();
    if (time == 0) {
      time = 0;
    } else {
      time = 1000 * time;
    }
    ToastUtils.showSyncToast(mContext, tipsBean.getMsg(), time);

  }


  /**
   * 弹框 包含内容 以及 取消 、确认 点击事件
   */
  public void showDialog(int type, CallbackDialogBean dialogBean) {
    CallBackDialog callBackDialog = new CallBackDialog(mContext, type, dialogBean);
    // Only confirm dialogs get MyDialogKeyListener; alert dialogs keep the default key handling.
    if (type == CallBackDialog.TYPE_CALL_BACK_CONFIRM) {
      callBackDialog.setOnKeyListener(new MyDialogKeyListener());
    }
    // Cancel first tells the listener to close any added view, then dismisses the dialog.
    callBackDialog.setOnDialogBtnCancelClickListener(new BaseDialog.OnDialogBtnCancelClickListener() {
      @Override
      public void onDialogCancel() {
        if (mIOnHttpCallBackListener != null) {
          mIOnHttpCallBackListener.onCloseAddView();
        }
        callBackDialog.disDialog();
      }
    });
    callBackDialog.showDialog();
  }

  /**
   * 弹框为 图片  图片地址 以及 跳转链接
   */
  public void showImageDialog(CallbackDialogImageBean dialogImageBean) {
    try {
      // Tapping the image runs the bean's enter action through executeCallback, then dismisses.
      // Any exception, such as a missing enter action, is caught and logged.
      CallbackImageDialog imageDialog = new CallbackImageDialog(mContext, dialogImageBean.getImagePath());
      imageDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
        @Override
        public void onDialogOkClick(View view, Object obj, int type) {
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
   * pick底部弹窗
   */
  public void showBottomPickDialog(List<CallbackPickBean> callbackPickBeanList) {
    try {

      // Labels are collected in list order, so a row's position maps back to the bean at the same
      // index.
      List<String> dataList = new ArrayList<>();
      for (int i = 0; i < callbackPickBeanList.size(); i++) {
        dataList.add(callbackPickBeanList.get(i).getLabel());
      }
      BaseBottomDialog pickDialog = new BaseBottomDialog(mContext, dataList);
      pickDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
        @Override
        public void onDialogOkClick(View view, Object obj, int type) {
          // obj is taken as the tapped row's index. For example, tapping the second label gives 1
          // and runs the bean at index 1. The dialog is dismissed before the chosen action runs.
          pickDialog.disDialog();
          executeCallback(callbackPickBeanList.get((int) obj).getFuncName(), callbackPickBeanList.get((int) obj).getFuncData());
        }
      });
      pickDialog.showDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public void executeShowMultipleDialog(CallbackDialogMultipleBean multipleBean) {
    try {
      // Errors while building or showing the dialog are caught and logged.
      CallBackMultipleDialog callBackMultipleDialog = new CallBackMultipleDialog(mContext, multipleBean);
      callBackMultipleDialog.showDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 执行网络
   */
  public void executeRequest() {
    // The dialog is built once and reused; goneMessage hides its text before it is shown for this
    // request.
    if (mUploadingDialog == null) {
      mUploadingDialog = new UploadingDialog(mContext);
    }
    mUploadingDialog.goneMessage();
    mUploadingDialog.showDialog();
    // 网络请求
    Network.getInstance().requestCallback(mUrl, mPostDataBeanList, new RequestCallback((BaseActivity) mContext, this) {
      @Override
      protected void onSuccess(com.alibaba.fastjson.JSONObject data) {
        // Success only dismisses the progress dialog.
        if (mUploadingDialog != null) {
          mUploadingDialog.disDialog();
        }
      }
    });
  }


  @Override
  public void onFailure(int status) {
    // A failed request also dismisses the dialog, so it does not stay on screen.
    if (mUploadingDialog != null) {
      mUploadingDialog.disDialog();
    }
  }

  @Override
  public void onError(int ok, String msg) {
    // Same as onFailure, so the dialog closes on every outcome.
    if (mUploadingDialog != null) {
      mUploadingDialog.disDialog();
    }
  }


  /**
   * Routes by page name. enterApp, page_chat_detail, page_upload_user_video and web act directly
   * and return. my_attention_list and any other name fall through to an implicit intent whose
   * action is "com.solmevia.imdsk." plus the name, started for result with request code 9186.
   * closeWin equal to 1 then finishes the current page.
   */
  public void executeOpen(PageData pageData) {
    String action = pageData.getPageName();
    Bundle bundle = new Bundle();
    Intent intent = new Intent();
    // Rewrites the page name to people_home_second and fills the extras it reads; user_id comes
    // from SpUtils with an empty default.
    if (TextUtils.equals(action, "my_attention_list")) { // 於 Unclekon 纵向的关注页--》 他人首页
      bundle.putInt("home_second_type", PeopleHomeSecondActivity.TYPE_TRENDS_LIST);
      bundle.putString("pagename", "my_attention_list");//于 Unclekon 纵向的关注页--》 他人首页
      bundle.putInt("judge_self_result", ConstantPools.SEX_SELF);//判定是自己还是别人的页面
      bundle.putString("user_id", (String) SpUtils.get("user_id", "", mContext));
      action = "people_home_second";
      intent.setAction("com.solmevia.imdsk." + action);
    } else if (TextUtils.equals(action, "enterApp"))  // 启动 App

    {
      try {
        // Saves the token from the page data before starting the main screen.
        String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
        SpUtils.put("unclekon_token", JsonManager.jsonToBean(actionPageData, PageDataEnterAppBean.class).getToken(), mContext);

        String rongToken = (String) SpUtils.get("rong_token", "", mContext);
        String userID = (String) SpUtils.get("user_id", "", mContext);
        CLog.d(TAG, "...  ++++++++++++++++++++++++ 判断当前融云的连接状态 ＝ " + RongIM.getInstance().getCurrentConnectionStatus());
        // 仅在未连接且未在连接中时调用 connect
        if (RongIM.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
                && RongIM.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
          CLog.d(TAG, "...   ++++++++++++++++++++++++    base  activity  goto main 此处调用融云  RongIM.connect 连接");
          CLog.d(TAG, "...   ++++++++++++++++++++++++  保存  融云 token ＝ " + rongToken);
          RongIM.connect(rongToken, RongContext.getInstance().getRongConnectCallback(userID));
        }

        // Starts MainUI with the register_goto flag, then loads all user info.
        Bundle bundleApp = new Bundle();
        bundleApp.putInt("register_goto", ConstantPools.REGISTER_GOTO_MAIN);
        ((BaseActivity) mContext).startActivity(MainUI.class, bundleApp);
        UserInfoManager.getInstance().getAllUserInfo();
        CLog.d(TAG, "...  open main app  ");
        // Finishes the current page if asked, then returns so the shared intent path below is
        // skipped.
        if (pageData.getCloseWin() == 1) {
          CLog.d(TAG, "...   执行了  callback  pageData 中  closeWin  关闭当前页面   ...");
          executeClose();
        }
        return;
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }
    } else if (TextUtils.equals(action, "page_chat_detail")) // 跳转 聊天详情
    {
      try {
        // Opens a private RongIM conversation with to_uid and passes the parsed bean and the user
        // id in the bundle.
        Bundle chatBundle = new Bundle();
        String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
        PageDataChatDetailBean pageDataChatDetailBean = JsonManager.jsonToBean(actionPageData, PageDataChatDetailBean.class);
        chatBundle.putParcelable("chat_detail", pageDataChatDetailBean);
        chatBundle.putString("user_id", pageDataChatDetailBean.getTo_uid());
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, pageDataChatDetailBean.getTo_uid(), "", chatBundle);
        return;
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }

    } else if (TextUtils.equals(action, "page_upload_user_video")) {// 完善资料
      // Shows an overlay on the current screen instead of starting an activity; parse or view
      // failures are caught and logged.
      try {
        String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
        NeedPerfectPhotoBean needPerfectPhotoBean = JsonManager.jsonToBean(actionPageData, NeedPerfectPhotoBean.class);
        executeOpenNeedPerfectPhotoView(needPerfectPhotoBean);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return;

    } else if (TextUtils.equals(action, "web")) { // 打开其他的 H5 页面

      try {
        // Reads "url" from the page data and opens it in FindH5SecondActivity.
        String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
        String url = JSON.parseObject(actionPageData).getString("url");
        Log.d(TAG, "executeOpen: ---------------------------------" + url);
        FindH5SecondActivity.startFindH5SecondAty((BaseActivity) mContext, url);
      } catch (HttpException e) {
        e.printStackTrace();
      }
      return;

    } else {

      // Any other page name is treated as an action suffix; its page data travels as a JSON string
      // extra named open_page_data.
      CLog.d(TAG, "... call back execute  open  page name = " + action);// 打开 某个 ui 其他界面

      try {

        String actionPageData = JsonManager.beanToJsonFormat(pageData.getPageData());
        bundle.putString("open_page_data", actionPageData);
        intent.setAction("com.solmevia.imdsk." + action);

      } catch (HttpException e) {
        e.printStackTrace();
      }
    }

    // Failures when starting the activity, such as no activity matching the action, are caught and
    // logged, so the closeWin step below still runs.
    try {
      intent.putExtras(bundle);

      ((Activity) mContext).startActivityForResult(intent, 9186);


    } catch (Exception e) {
      CLog.d(TAG, "...  callback open activity 出错 ");
      e.printStackTrace();
    }
    // Runs whether or not the activity started.
    if (pageData.getCloseWin() == 1) {
      CLog.d(TAG, "...   执行了  callback  pageData 中  closeWin  关闭当前页面   ...");
      executeClose();
    }

  }

  /**
   * 上传组建
   */

  public void executeUploadComponent(UploadModuleBean uploadModuleBean) {
    // Upload work is handed to UploadModuleEngine with a BaseActivity and started here.
    UploadModuleEngine uploadModuleEngine = new UploadModuleEngine((BaseActivity) mContext, uploadModuleBean);
    uploadModuleEngine.start();
  }

  /**
   * 分享
   */
  public void executeShare(ModuleShareBean moduleShareBean) {
    // init must come first so the shared instance holds this context and bean before executeShare
    // runs.
    ShareModuleEngine.init(mContext, moduleShareBean);
    ShareModuleEngine.getInstance().executeShare();
  }


  /**
   * 发送消息
   */
  public void executeSendChatMsg(CallBackSendChatMsgBean sendMessageBean) {

    // Maps the message type to content. An unknown type leaves null, and nothing is sent.
    MessageContent messageContent = null;
    switch (sendMessageBean.getMsgType()) {
      case "RC:TxtMsg":  // 文本消息
        messageContent = TextMessage.obtain(sendMessageBean.getContent());

        break;

      case "RC:InfoNtf": // 信息消息
        messageContent = InformationNotificationMessage.obtain(sendMessageBean.getContent());
        break;

      case "UCN:DateMsg":// 约会 类型消息
        messageContent = UnclekonDateMessage.obtain(sendMessageBean.getContent(), sendMessageBean.getExtra());
        break;

      case "UCN:InfoNtf":  // 不打扰 消息
        messageContent = UnclekonNotDisturbMessage.obtain(sendMessageBean.getSystemInfo());
        break;
    }

    if (messageContent != null) {
      if (messageContent instanceof UnclekonNotDisturbMessage) {
        // Do-not-disturb notices are inserted locally as already SENT in the private conversation
        // with their target id, stamped one second ahead. Nothing goes over the network, and only
        // a successful insert refreshes the conversation list.
        long sendTime = System.currentTimeMillis() + 1000;
        // 作为本地已发送消息插入，不经过发送
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, ((UnclekonNotDisturbMessage) messageContent).getTarget_id(), Message.SentStatus.SENT, messageContent, sendTime, new RongIMClient.ResultCallback<Message>() {
          @Override
          public void onSuccess(Message message) {
            MessageUtil.refreshConversationList(true, message, "", "");
          }

          @Override
          public void onError(RongIMClient.ErrorCode errorCode) {

          }

        });
        // Returns so the notice is not sent a second time by the normal path below.
        return;
      }

      // Private message to to_userid; extra is attached only when non-empty.
      Message message = Message.obtain(sendMessageBean.getTo_userid(), Conversation.ConversationType.PRIVATE, messageContent);
      if (!TextUtils.isEmpty(sendMessageBean.getExtra())) {
        message.setExtra(sendMessageBean.getExtra());
      }
      // An empty push content is turned into null before sending.
      RongIM.getInstance().sendMessage(message, TextUtils.isEmpty(sendMessageBean.getPushContent()) ? null : sendMessageBean.getPushContent(), null, new IRongCallback.ISendMessageCallback() {
        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {
          try {

            // After a send succeeds, the chat content is synced and the conversation list
            // refreshed. A DateDetailUI host is also told the date favor succeeded.
            MessageChatEngine.getInstance().chatContentSync(message);
            MessageUtil.refreshConversationList(true, message, "", "");

            if (mContext instanceof DateDetailUI) {
              ((DateDetailUI) mContext).onAddDateFavorSuccess();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

        }
      });
    }
  }


  /**
   * 关闭当前页面
   */

  public void executeClose() {
    // Finishes the hosting activity; a failed cast is caught and logged.
    try {
      ((BaseActivity) mContext).finish();
    } catch (Exception e) {
      CLog.d(TAG, "...  callback 关闭当前页面 出错 ");
      e.printStackTrace();
    }
  }


  /**
   * 复制文本
   */
  public void executeCopy(CallbackCopyBean copyBean) {
    // Puts the text on the clipboard as plain text, then shows a confirmation toast.
    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("simple text copy", copyBean.getText());
    clipboardManager.setPrimaryClip(clipData);
    ToastUtils.showSyncToast(mContext, "复制成功", Toast.LENGTH_SHORT);
  }


  /**
   * 打电话
   */
  @SuppressLint("MissingPermission")
  public void executeTelephone() {
    try {
      ((BaseActivity) mContext).setIOnRequestPermissionResult(this);
      // With the call permission it dials mTelephone at once. Without it, it requests the
      // permission with code 886 and dials only after a grant.
      if (EasyPermissionsEx.hasPermissions(mContext, permission)) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mTelephone);
        intent.setData(data);
        mContext.startActivity(intent);
      } else {
        EasyPermissionsEx.requestPermissions(mContext, "允许懂先生使用电话权限", 886, permission);
      }


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 刷新
   */
  public void executeRefresh(CallbackRefreshBean refreshBean) {
    try {
      // Posts the bean on the RongIM EventBus; subscribers for CallbackRefreshBean handle it.
      EventBus.getDefault().post(refreshBean);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 升级版本
   */
  private void executeUpgrade(CallbackDialogUpgradeBean upgradeBean) {
    // The dialog gets the upgrade bean and is shown right away.
    UpgradeVersionDialog upgradeVersionDialog = new UpgradeVersionDialog(mContext, upgradeBean);
    upgradeVersionDialog.showDialog();
  }


  /**
   * 完善资料
   */
  public void executeOpenNeedPerfectPhotoView(NeedPerfectPhotoBean needPerfectPhotoBean) {
    // Uses the first child of the content frame as the root and adds the overlay to it. It shares
    // the callback listener and marks the activity as having an added view.
    ViewGroup baseContainerLayout = (ViewGroup) ((BaseActivity) mContext).findViewById(android.R.id.content);
    ViewGroup rootView = (ViewGroup) baseContainerLayout.getChildAt(0);
    NeedPerfectPhotoView needPerfectPhotoView = new NeedPerfectPhotoView(mContext);
    needPerfectPhotoView.showNeedPerfect(rootView, needPerfectPhotoBean);
    rootView.addView(needPerfectPhotoView);
    needPerfectPhotoView.setIOnHttpCallBackListener(mIOnHttpCallBackListener);
    ((BaseActivity) mContext).setHasView(true);
  }


  @Override
  @SuppressLint("MissingPermission")
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // 886 matches the code used in executeTelephone. A grant dials the stored number; a denial
    // opens settings with code 4112, but only when the permission is permanently denied.
    if (requestCode == 886) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mTelephone);
        intent.setData(data);
        mContext.startActivity(intent);
      } else {
        if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, permission)) {
          EasyPermissionsEx.goSettings2Permissions(mContext, "允许懂小姐使用电话权限", "", 4112);
        }
      }
    }
  }


  /**
   * Sets result code 9187 with open_refresh_result true, so the screen that opened this one with
   * code 9186 can refresh.
   */
  public static void setRefreshResult(BaseActivity activity) {
    CLog.d(TAG, "...   执行了 call back open refresh 方法  ");
    Intent intent = new Intent();
    intent.putExtra("open_refresh_result", true);
    activity.setResult(9187, intent);
  }

  /**
   * isRefresh 1 sets the refresh result and finishes. Any other value finishes without setting a
   * result.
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
