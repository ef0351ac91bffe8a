/*
 * Runs a one-to-one private chat screen built on RongIM, hosting ConversationFragmentEx for the
 * message list and wrapping it with a header, a date-invite menu, gift animations and a
 * report/block menu. History loads in one chain: when onRongNoneMessage fires, a CHAT_DETAIL
 * request fetches a server page, then getRCHistoryMessage pages RongIM's local store back to the
 * same time span, and mergeMsgListAndRefreshView merges both newest-first lists, writes
 * server-only messages locally and hands the result to the fragment. mServerMsgList, mDBMsgList
 * and mResponseChatList are shared by these three steps for one round and are emptied when the
 * merge finishes. Sent images and voice clips are uploaded to OSS in onSent, using the upload
 * config taken from the first detail response.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.chat.ConversationDateInviteAdapter;
import com.solmevia.imdsk.adapter.chat.ItemConversationDateInvite;
import com.solmevia.imdsk.adapter.chat.UKMessageListAdapter;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.MessageChatEngine;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.rong_message.UnclekonDateMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonGiftMessage;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.MemInfoBean;
import com.solmevia.imdsk.entity.chat.ConversationListBean;
import com.solmevia.imdsk.entity.message.MessageContentBean;
import com.solmevia.imdsk.entity.message.MessageExtraImageBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.intf.IOnChatMessageReceiveListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.chat.ChatDetailResponse;
import com.solmevia.imdsk.util.AnimUtils;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.message.MessageUtil;
import com.solmevia.imdsk.view.activity.date.DateDetailMineUI;
import com.solmevia.imdsk.view.activity.date.DateDetailUI;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.chat.AutoRefreshListViewEx;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BlackCenterDialog;
import com.solmevia.imdsk.view.fragment.chat.ConversationFragmentEx;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.MD5;
import pers.genda.util.SpUtils;

/**
 * Implements listener interfaces for dialog buttons, fragment message events, RongIM send hooks,
 * date clicks, invite accept/refuse and presenter callbacks, so that one instance receives all of
 * these events.
 */
public class ConversationChatUI extends BaseActivity implements
        BaseDialog.OnDialogBtnClickListener,
        IOnChatMessageReceiveListener, AutoRefreshListViewEx.IOnMessageUpRefreshListener,
        RongIM.OnSendMessageListener,
        UKMessageListAdapter.OnDateClickListener,
        ItemConversationDateInvite.OnJoinerChoiceListener, ConversationChatP.ConversationChatFace {

    private static final String TAG = "ConversationChatActivity";
    /**
     * Page size for local history reads; a full page of 20 is taken to mean older local messages
     * may remain, so getRCHistoryMessage asks again.
     */
    private static final int MESSAGE_PAGE_COUNT = 20;
    /**
     * Request codes go through request() into doInBackground; onSuccess acts only on CHAT_DETAIL,
     * so the CHAT_RECEIPT result is not used here.
     */
    private static final int CHAT_DETAIL = 11; // 聊天初始化
    private static final int CHAT_RECEIPT = 21; // 接受新消息


    private String mTargetId; // 交流目标的id
    private String mTargetPortrait; // 交流目标的头像url
    private String mTargetNickName; // 交流目标的昵称
    private String mUserId;
    /**
     * Gift waiting to be sent; set from the launch bundle or onNewIntent and cleared only after a
     * successful send.
     */
    private UnclekonGiftMessage mGiftMessage;
    /**
     * Set while sendGiftMessage is in flight, so the detail-response path does not send the same
     * gift a second time.
     */
    private boolean isGiftSending = false; // 礼物消息是否正在发送

    @BindView(R.id.view_conversation_chat_loading)
    NoneContentView view_loading;

    @BindView(R.id.rl_chat_back)
    RelativeLayout rl_back;
    private OSSConnectEngine mOssConnectEngine;
    private UploadOssBean mUploadOssBean;
    private ConversationFragmentEx mConversationFragmentEx;
    @BindView(R.id.tv_chat_title)
    EmojiTextView tv_title;

    @BindView(R.id.rl_chat_gift_anim_base)
    RelativeLayout rl_gift_anim_base; // 礼物动画底图
    @BindView(R.id.iv_chat_gift)
    ImageView iv_gift; // 礼物展示
    @BindView(R.id.iv_chat_gift_anim_bg)
    ImageView iv_gift_anim_bg; // 礼物动画背景
    @BindView(R.id.iv_chat_gift_close)
    ImageView iv_gift_close; // 礼物动画关闭


    @BindView(R.id.iv_conversation_chat_more_right)
    ImageView iv_more_right; // 右上角 更多按钮
    @BindView(R.id.rl_chat_lock_base)
    RelativeLayout rl_lock_base; // 锁定底图
    @BindView(R.id.tv_chat_lock_tips)
    TextView tv_lock_tips;//锁定提示
    @BindView(R.id.iv_chat_portrait)
    ImageView iv_portrait;



    private BaseBottomDialog mMoreDialog; // 标题栏【更多】弹框
    private BlackCenterDialog mBlackDialog; // 拉黑/移除黑名单弹框




    //消息同步 相关数据
    private List<MessageContentBean> mInitMessageList = new ArrayList<>();
    private int mInitMessagePage = 1;
    private List<Message> mMessageList = new ArrayList<>();
    private int mInitMessagePageTotal;
    private int mGetMessageType;

    /**
     * Buffers for one merge round: server messages from onSuccess and local pages from
     * getRCHistoryMessage; mergeMsgListAndRefreshView empties both.
     */
    private List<Message> mServerMsgList = new ArrayList<>();
    private List<Message> mDBMsgList = new ArrayList<>();

    private boolean isServerHasMore = true;
    private boolean hasGetInitResponse = false;
    /**
     * Newest server sentTime of the last page; the local history read starts from this time.
     */
    private long mServerLastMsgSendTime = 0; // 服务器未同步的云端消息的总的最后一条 【sendTime】
    /**
     * Oldest server sentTime of the last page; 0 until the first page arrives, then sent as the
     * cursor of the next chatDetail call and used as the lower bound of the merge.
     */
    private long mServerFirstMsgSendTime = 0; // 服务器未同步的云端消息的总的第一条 【sendTime】
    private long mDBLastMsgSendTime = 0;
    private long mMessageSendTime;


    /**
     * Raw server beans; the merge inserts mResponseChatList.get(i) for mServerMsgList.get(i), so
     * the two lists must stay index-aligned.
     */
    private List<MessageContentBean> mResponseChatList;

    private boolean isFromHello;

    /**
     * Set from the blacklist lookup when the more-menu opens, then passed to BlackCenterDialog.
     */
    private boolean isBlack;

    /**
     * Full invite list: capped at four entries from the server response, but incoming date
     * messages append beyond that.
     */
    private List<ChatDetailResponse.DataBean.JoinMineListBean> mDateRequestList = new ArrayList<>(); // 约会邀请data
    /**
     * The adapter holds this exact list, so it is only cleared and refilled in place, followed by
     * notifyDataSetChanged; it holds either the first invite (collapsed) or all of them
     * (expanded).
     */
    private List<ChatDetailResponse.DataBean.JoinMineListBean> mDateRequestShowList = new ArrayList<>(); // 约会邀请 adapter data

    @BindView(R.id.rl_conversation_date)
    RelativeLayout rlDate; //约会邀请列表的容器
    @BindView(R.id.rv_conversation_date)
    RecyclerView rvDateList; // 约会邀请列表展示
    @BindView(R.id.iv_conversation_date_menu_toggle)
    ImageView ivDateMenuToggle; // 约会邀请列表 折叠图标

    private ConversationChatP mConversationChatP;
    private ConversationDateInviteAdapter mInviteAdapter; // 约会邀请内容 适配器
    private boolean isDateMenuToggleOpen = false; // 约会邀请列表是否是展开状态

    @Override
    public int getContentViewId() {
        return R.layout.activity_conversation_chat;
    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        // Bundle values are read first; a non-empty targetId query parameter on the intent data
        // then overrides the bundle's user_id.
        if (params != null){

            mTargetId = params.getString("user_id");

            mGiftMessage = params.getParcelable("chat_gift_message");

            isFromHello = params.getBoolean("chat_from_hello", false);

        }

        if (intent != null && intent.getData() != null) {

            String notifTargerId = intent.getData().getQueryParameter("targetId");

            if (!TextUtils.isEmpty(notifTargerId)){

                mTargetId = notifTargerId;

            }
        }

        // Records the open chat's target in preferences; onDestroy removes the key.
        SpUtils.put("chat_current_target_id", mTargetId, mContext);

        mUserId = (String) SpUtils.get("user_id", "", mContext);
    }

    @Override
    public void initActivityView() {

        mConversationChatP = new ConversationChatP(this, this);

        setStatusWhite();

        view_loading.setContentBgGray();

        initConversationFragment();

        initTopDateToggleMenu(); // 初始化 顶部约会邀请菜单

        // Routes messages sent through RongIM, including the gift send, to onSend and onSent.
        RongIM.getInstance().setSendMessageListener(this);
    }

    private void initConversationFragment() {

        mConversationFragmentEx = new ConversationFragmentEx(this);
        // Listeners are set before the fragment is added, so its callbacks already reach this
        // activity once it attaches.
        mConversationFragmentEx.setIOnChatMessageReceiveListener(this);
        mConversationFragmentEx.setIOnMessageUpRefreshListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_conversation_chat, mConversationFragmentEx);
        transaction.commit();
    }



    /**
     * 初始化 顶部约会邀请菜单
     */
    private void initTopDateToggleMenu() {

        // With reverseLayout true, index 0 of the shown list is drawn at the bottom edge of the
        // list.
        rvDateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));// 后来第一个条目 先加载
        mInviteAdapter = new ConversationDateInviteAdapter(this, mDateRequestShowList, this);
        mInviteAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //1、进入我的约会列表
                //2、进入约会主页

                ConversationChatUI.this.onDateClick(mDateRequestShowList.get(position).getUserid(),
                        mDateRequestShowList.get(position).getDating_id());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvDateList.setAdapter(mInviteAdapter);

    }

    @Override
    public void doBusiness(Context mContext) {

        // Needed for onEventMainThread to receive emoticon events; onDestroy unregisters.
        EventBus.getDefault().register(this);



        if (isFromHello){
            // Posts an empty ConversationListBean for EventBus subscribers when the chat was
            // opened with chat_from_hello.
            EventBus.getDefault().post(new ConversationListBean()); // 用于刷新【他】发来的新消息的未读数量    // event(bean)
        }

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case CHAT_DETAIL:
                // On later calls this passes the oldest sentTime of the previous page, so each
                // detail request continues further back in time.
                return mUncleAction.chatDetail(mTargetId, mServerFirstMsgSendTime);
            case CHAT_RECEIPT: // 接受新消息
                return mUncleAction.chatReceipt(mTargetId);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == CHAT_DETAIL ) { // 获取聊天历史记录
            ChatDetailResponse detailResponse = (ChatDetailResponse) result;

// 约会邀请
            List<ChatDetailResponse.DataBean.JoinMineListBean> joinListTemp = detailResponse.getData().getJoinMineList();// 约会邀请data

            if (joinListTemp != null && joinListTemp.size() != 0) {

                mDateRequestList.clear();
                // Keeps only the first four invites; for example, six entries from the server keep
                // indices 0 to 3.
                if (joinListTemp.size() >= 4) {
                    mDateRequestList.add(joinListTemp.get(0));
                    mDateRequestList.add(joinListTemp.get(1));
                    mDateRequestList.add(joinListTemp.get(2));
                    mDateRequestList.add(joinListTemp.get(3));
                } else {
                    mDateRequestList.addAll(joinListTemp);
                }

                // mDateRequestShowList still holds the previous render here, so the menu is
                // reopened only when it was already showing more than one invite.
                if (mDateRequestShowList.size() > 1){
                    setDateMenuToggle(true);
                }

                refreshDateToggleMenu(); // 刷新 约会邀请 list
            }

            // Runs for the first successful detail response only: it keeps the OSS upload config,
            // drops any engine so the next upload builds one from the new config, fills the header
            // and shows the optional gift image.
            if (!hasGetInitResponse) {

                mUploadOssBean = detailResponse.getData().getUploadConfig();
                mOssConnectEngine = null;

                refreshTargetUserInfo(detailResponse.getData().getMemInfo(),
                        detailResponse.getData().getMineInfo()); // 处理 他的消息

                if (!TextUtils.isEmpty(detailResponse.getData().getImageUrl())){
                    startGiftAnim(detailResponse.getData().getImageUrl());
                }

                hasGetInitResponse = true;
            }

            mResponseChatList = detailResponse.getList();

            List<Message> messageList = MessageUtil.getRongMessageList(mResponseChatList);

            if (detailResponse.getList() != null && detailResponse.getList().size() != 0){


                mServerMsgList.addAll(messageList);

                // Server pages are newest-first; for sentTimes [500, 400, 300] the oldest is 300
                // and the newest is 500, and local history is then read backwards from 500.
                mServerFirstMsgSendTime = messageList.get(messageList.size()-1).getSentTime(); // 服务器未同步的云端消息的总的第一条 【sendTime】
                mServerLastMsgSendTime = messageList.get(0).getSentTime();
                // 从融云本地获取同期消息，查找最新一条记录的time，存储后作比较


                getRCHistoryMessage(mServerLastMsgSendTime);


            } else {
                // With an empty server page no local read is started, so no merge runs for this
                // response.
                isServerHasMore = false;
            }

            // 根据 messageList 第一条的类型，使用不同的内容，刷新 ConversationListFragment 的未读数量。
            if (messageList != null && messageList.size() != 0) {
                // A leading RC:InfoNtf notice is skipped and the next message is used for the
                // unread update; if the notice is the only message, nothing is posted.
                if (!TextUtils.equals(messageList.get(0).getObjectName(), "RC:InfoNtf")){
                    refreshConversationUnread(messageList.get(0));
                } else if (messageList.size() > 1) {
                    refreshConversationUnread(messageList.get(1));
                }
            }

            // Sends a gift passed in at launch once the chat has loaded, unless a send is already
            // running.
            if (mGiftMessage != null && !isGiftSending){
                sendGiftMessage();
            }

            view_loading.setVisibility(View.GONE);

        }

    }

    /**
     * Reads RongIM local history for this private chat from sendTime, asking for up to
     * MESSAGE_PAGE_COUNT older messages and none newer, and adds each page to mDBMsgList.
     */
    private void getRCHistoryMessage(long sendTime){
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, sendTime,
                MESSAGE_PAGE_COUNT, 0 , new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null && messages.size() != 0){

                            mDBMsgList.addAll(messages);

                            // Keeps paging while a full page still ends newer than the server's
                            // oldest message. Example: server oldest 300 and a page of 20 ending
                            // at 350 gives another read from 350; a page ending at 250 stops and
                            // merges.
                            if (messages.size() == MESSAGE_PAGE_COUNT){

                                long msgFirstSendTime = messages.get(messages.size()-1).getSentTime();
                                if (msgFirstSendTime > mServerFirstMsgSendTime && mServerFirstMsgSendTime != 0){
                                    getRCHistoryMessage(msgFirstSendTime);
                                    return;
                                }
                            }

                        }
                        // 本地消息已取完，合并后刷新
                        mergeMsgListAndRefreshView();
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On a local read error the merge still runs, so whatever the server
                        // returned is shown.
                        mergeMsgListAndRefreshView();

                    }
                });
    }

    /**
     * Merges the server and local lists, both newest-first, into one list for the fragment, then
     * empties the round's buffers.
     */
    private void mergeMsgListAndRefreshView() {
        List<Message> msgListTemp = new ArrayList<>();

        int serverIndex = 0;
        int dbIndex = 0;
        int serverMax = mServerMsgList.size();
        int dbMax = mDBMsgList.size();

        if (serverMax != 0 && dbMax != 0){
            // 两个列表均按发送时间倒序，按时间合并，云端独有的消息写入本地
            while (serverIndex < serverMax && dbIndex < dbMax) {
                // A strictly newer server message is missing locally, so it is added and its bean
                // inserted into the local store; an equal sentTime is treated as the same message
                // and only the server copy is kept, with no insert.
                if (mServerMsgList.get(serverIndex).getSentTime() > mDBMsgList.get(dbIndex).getSentTime()) {

                    msgListTemp.add(mServerMsgList.get(serverIndex));
                    MessageChatEngine.getInstance().insertMessage(mResponseChatList.get(serverIndex));
                    serverIndex ++;

                } else if(mServerMsgList.get(serverIndex).getSentTime() == mDBMsgList.get(dbIndex).getSentTime()) {

                    msgListTemp.add(mServerMsgList.get(serverIndex));
                    serverIndex ++;
                    dbIndex ++;

                } else {
                    msgListTemp.add(mDBMsgList.get(dbIndex));
                    dbIndex ++;
                }
            }

            // Leftover server messages are older than every local one and are inserted too;
            // leftover local messages are not added. Example: server [500, 400, 300] and local
            // [500, 350, 300, 200] give [500, 400, 350, 300], with 400 inserted locally.
            while (serverIndex < serverMax) {
                msgListTemp.add(mServerMsgList.get(serverIndex));
                MessageChatEngine.getInstance().insertMessage(mResponseChatList.get(serverIndex));
                serverIndex ++;
            }


            Iterator<Message> iterator = msgListTemp.iterator();
            while (iterator.hasNext()) {
                Message msgTemp = iterator.next();
                // Drops merged entries older than the server page's oldest sentTime, so the list
                // covers only the span the server returned.
                if (msgTemp.getSentTime() < mServerFirstMsgSendTime){
                    iterator.remove();
                }
            }

        } else if (serverMax == 0 && dbMax != 0) {

            // With no server messages, the local page is shown unchanged and nothing is inserted.
            msgListTemp.addAll(mDBMsgList);

        } else if (serverMax != 0 && dbMax == 0) {

            msgListTemp.addAll(mServerMsgList);
            // With no local messages, every server bean is inserted into the local store.
            for (int i = 0; i < serverMax; i++) {
                MessageChatEngine.getInstance().insertMessage(mResponseChatList.get(i));
            }

        }

        invalidateChatFragmentList(msgListTemp);

        msgListTemp.clear();
        // Clearing both buffers lets the next detail response start a fresh merge round.
        mDBMsgList.clear();
        mServerMsgList.clear();

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        view_loading.setVisibility(View.GONE);
        // If the detail request fails, the local history is still shown, starting from the last
        // known newest server sentTime.
        if (requestCode == CHAT_DETAIL) {
            // mServerLastMsgSendTime is still 0 if no detail page has arrived yet.
            getRCHistoryMessage(mServerLastMsgSendTime);
        }

    }

    private void invalidateChatFragmentList(List<Message> messageList){
        // Passes the count and list to the fragment, then passes the index of the last item to
        // changeListIndex.
        mConversationFragmentEx.refreshInitChatList(messageList.size(), messageList);
        mConversationFragmentEx.changeListIndex(messageList.size()-1);
    }

    @Override
    public void onRongNoneMessage() {
        // This is the only place CHAT_DETAIL is requested, so server history loads only when this
        // callback fires.
        request(CHAT_DETAIL);
    }

    // 根据 message messageListBean 两者，使用不同的内容，刷新 ConversationListFragment 的未读数量。
    private void refreshConversationUnread(Message rongMessage){
        ConversationListBean refreshItem = new ConversationListBean();
        refreshItem.setHead_pic(mTargetPortrait);
        refreshItem.setTo_nickname(mTargetNickName);
        refreshItem.setContent(MessageUtil.getMessageTitle(rongMessage));
        refreshItem.setSend_time(rongMessage.getSentTime());
        refreshItem.setUnread(-1);
        refreshItem.setTo_uid(rongMessage.getTargetId());
        EventBus.getDefault().post(refreshItem); // 用于刷新【他】发来的新消息的未读数量    // event(bean)
    }

    private void refreshTargetUserInfo(MemInfoBean messageUserInfo, MemInfoBean mineInfoBean) {
        mTargetPortrait = messageUserInfo.getHead_pic();
        mTargetNickName = messageUserInfo.getNickname();

        GlideImageLoader.load(mContext, mTargetPortrait, iv_portrait);

        tv_title.setText(mTargetNickName);

        // Both the target and the current user are written into RongIM's user info cache under
        // their ids, using the portrait strings parsed as Uris.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, mTargetNickName, Uri.parse(mTargetPortrait)));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mineInfoBean.getUserid(), mineInfoBean.getNickname(), Uri.parse(mineInfoBean.getHead_pic())));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null){
            // A gift delivered through a new intent is sent at once, without the isGiftSending
            // check used in onSuccess.
            mGiftMessage = intent.getParcelableExtra("chat_gift_message");
            if (mGiftMessage != null){
                sendGiftMessage();
            }
        }
    }

    /**
     * 封装表情后回调
     * @param event
     */
    public void onEventMainThread(UnclekonEmoticonMessage event) {

        Message myMessage = Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, event);

        RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

                try {

                    EventBus.getDefault().post(message);

                    MessageUtil.refreshConversationList(true, message, mTargetPortrait, mTargetNickName);

                    MessageChatEngine.getInstance().chatContentSync(message);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {

            }
        });
    }



    /**
     * 发送【礼物】消息
     */
    private void sendGiftMessage(){
        // The flag is set before sending, so a detail response arriving during the send skips its
        // own gift send.
        isGiftSending = true;
        Message myMessage = Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, mGiftMessage);

        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

                CLog.d(TAG, "...  聊天中送礼物成功   onSuccess: " + message);

                showToast("送礼成功");

                // The image URL is read before mGiftMessage is cleared on the next line; reversing
                // the order would dereference null.
                startGiftAnim(mGiftMessage.getImageUrl());

                mGiftMessage = null;
                isGiftSending = false;
            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {
                // On error mGiftMessage is kept, so the next successful detail response tries the
                // send again.
                isGiftSending = false;

            }
        });
    }

    private void startGiftAnim(final String giftUrl){

        CLog.d(TAG, "...  [][][][][][][][][][][][][][][][]  开始礼物动画 ");

        // Waits 500 ms on a Handler bound to the calling thread's Looper, then loads the gift
        // image and starts the animation; the overlay stays until the close button hides it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_gift.setVisibility(View.VISIBLE);

                GlideImageLoader.load(MyApp.getContext(), giftUrl, iv_gift);
                // 开启礼物动画
                AnimUtils.showGiftAnim(rl_gift_anim_base, iv_gift_anim_bg, iv_gift, null);
            }
        }, 500);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the key tells other code that reads chat_current_target_id that this chat is no
        // longer open.
        SpUtils.remove("chat_current_target_id", mContext);

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e){
            e.printStackTrace();
        }


    }

    @OnClick(R.id.rl_chat_back)
    public void onBackClick(View view){
        finish();
    }

    @OnClick(R.id.iv_conversation_chat_more_right)
    public void onConversationChatMoreRightClick(View view){

        // Builds the more-menu only after RongIM reports the blacklist status: status 0 sets
        // isBlack and offers removal, status 1 offers blocking, and any other value leaves only
        // the report entry. The item order matches the indices handled in onDialogOkClick.
        RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                //0 rongCloud数据库中没有数据, 黑名单列表有对象。
                //1 黑名单列表无此用户。

                List<String> moreMessageList = new ArrayList<>();

                moreMessageList.add("举报");

                if (blacklistStatus.getValue() == 0){
                    isBlack = true;
                    moreMessageList.add("移除黑名单");
                } else if (blacklistStatus.getValue() == 1){
                    isBlack = false;
                    moreMessageList.add("拉黑");
                }

                mMoreDialog = new BaseBottomDialog(mContext, moreMessageList);
                mMoreDialog.setOnDialogBtnClickListener(ConversationChatUI.this);

                mMoreDialog.showDialog();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @OnClick(R.id.iv_chat_gift_close)
    public void onChatGiftCloseClick(View view){
        rl_gift_anim_base.setVisibility(View.GONE);
    }


    @Override
    public void onDialogOkClick(View view, Object extra, int position) {
        // extra is the index of the tapped item: 0 is report and 1 is the block or unblock entry
        // built in the more-menu.
        switch ((int) extra){
            case 0: // 举报

                // The report page URL gets the current user id from preferences as from_uid and
                // the chat target as to_uid.
                String report_url = H5Url.URL_H5_REPORT + "&from_uid=" + (String)SpUtils.get("user_id", "", mContext) +
                        "&to_uid=" + mTargetId;
                MeH5Activity.startMeH5Aty(this, report_url);

                mMoreDialog.disDialog();

                break;

            case 1: // 移除或者拉黑
                mMoreDialog.disDialog();

                // The block dialog is created once, so the isBlack and target id captured on the
                // first open are reused on later opens.
                if (mBlackDialog == null) {
                    mBlackDialog = new BlackCenterDialog(mContext, isBlack, mTargetId);
                }
                mBlackDialog.showBlackDialog();

                break;

        }

    }

    @Override
    public Message onSend(Message message) {
        // Returning the message unchanged lets RongIM send it as it is.
        return message;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public  boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        CLog.d(TAG, "... 融云消息发送成功的回调   " + message.getObjectName());

        try {

            // Every sent message refreshes the conversation list and is synced through
            // MessageChatEngine, with the OSS base path set first when upload config is known.
            MessageUtil.refreshConversationList(true, message, mTargetPortrait, mTargetNickName);

            if (mUploadOssBean != null){
                MessageChatEngine.getInstance().setOssPath(mUploadOssBean.getVisitUrl() + mUploadOssBean.getObjectPath());
            }

            MessageChatEngine.getInstance().chatContentSync(message);

            switch (message.getObjectName()){

                case "RC:ImgMsg": // 图片消息上传oss

                    // The object key is the MD5 of current user id + target id + sentTime, plus
                    // the local file's extension: a local path ending in a.jpg gives md5(...) +
                    // ".jpg". A path with no dot makes substring throw, and the catch below ends
                    // the handling.
                    String imageName = (String)SpUtils.get("user_id", "", mContext) +  message.getTargetId() + message.getSentTime();

                    ImageMessage imageMessage = (ImageMessage) message.getContent();

                    String tempStr = imageMessage.getLocalUri().getPath();
                    String format = imageMessage.getLocalUri().getPath().substring(tempStr.lastIndexOf("."), imageMessage.getLocalUri().getPath().length());

                    if (mOssConnectEngine == null){
                        mOssConnectEngine = new OSSConnectEngine(this, mUploadOssBean, null);
                    }

                    // The upload is started without a callback; the public URL (visitUrl +
                    // objectPath + key) is then written as JSON into the image content's extra.
                    mOssConnectEngine.uploadWithOutCallback(imageMessage.getLocalUri().getPath(), MD5.getMD5(imageName) + format);

                    MessageExtraImageBean messageExtraImageBean = new MessageExtraImageBean(mUploadOssBean.getVisitUrl() + mUploadOssBean.getObjectPath() +
                            MD5.getMD5(imageName) + format);

                    ((ImageMessage)message.getContent()).setExtra(JsonManager.beanToJson(messageExtraImageBean));

                    break;

                case "RC:VcMsg":

                    if (mOssConnectEngine == null){
                        mOssConnectEngine = new OSSConnectEngine(this, mUploadOssBean, null);
                    }

                    // Voice clips share the lazily created OSS engine and are handed to
                    // MessageChatEngine for upload.
                    MessageChatEngine.uploadVoiceBase64ToOss(mOssConnectEngine, message, this);

                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onReceiveMessage(Message message) {
        // Only gift and date messages from the current target change this screen; the date case
        // then falls into default, which just breaks.
        switch (message.getObjectName()){
            case "UCN:GiftMsg": // 礼物消息 【他】
                if (TextUtils.equals(message.getTargetId(), mTargetId)){
                    UnclekonGiftMessage giftMessage = (UnclekonGiftMessage)message.getContent();
                    startGiftAnim(giftMessage.getImageUrl());
                }
                break;
            case "UCN:DateMsg":

                if (TextUtils.equals(message.getTargetId(), mTargetId)){
                    UnclekonDateMessage dateBean = (UnclekonDateMessage)message.getContent();

                    // Builds an invite entry from the date message and appends it without the
                    // four-entry cap applied to server data.
                    ChatDetailResponse.DataBean.JoinMineListBean joinBean = new ChatDetailResponse.DataBean.JoinMineListBean();
                    joinBean.setDating_id(dateBean.getDateid());
                    joinBean.setJoin_uid(dateBean.getJoineruid());
                    joinBean.setTitle(dateBean.getChatTitle());
                    joinBean.setUserid(dateBean.getDateuid());

                    mDateRequestList.add(joinBean);

                    if (mDateRequestShowList.size() > 1){
                        setDateMenuToggle(true);
                    }

                    refreshDateToggleMenu();

                }
            default:

                break;
        }

        // Any incoming message from the current target triggers a receipt request to the server.
        if (TextUtils.equals(message.getTargetId(), mTargetId)) { // 当前聊天目标的消息时，请求回执接口
            request(CHAT_RECEIPT);
        }

    }

    @Override
    public void onDateClick(String dateUserId, String dating_id) {

        Bundle bundle = new Bundle();
        bundle.putString("userid", dateUserId);
        bundle.putString("dating_id", dating_id);

        // The stored user id is turned into a string, so a date the current user owns opens the
        // owner's detail page and any other date opens the public one.
        if (TextUtils.equals(dateUserId, "" + SpUtils.get("user_id", "",MyApp.getContext()))){
            startActivity(DateDetailMineUI.class, bundle);
        } else {
            startActivity(DateDetailUI.class, bundle);
        }

    }

    /**
     * 刷新 约会邀请 展示列表
     */
    private void refreshDateToggleMenu() {

        // With no invites the container is hidden and the menu marked closed; the shown rows are
        // left as they are.
        if (mDateRequestList == null || mDateRequestList.size() == 0){
            rlDate.setVisibility(View.GONE);
            isDateMenuToggleOpen = false;
        }

        // A single invite is shown without the toggle icon, since there is nothing to expand.
        if (mDateRequestList.size() == 1){
            rlDate.setVisibility(View.VISIBLE);
            rvDateList.setVisibility(View.VISIBLE);
            ivDateMenuToggle.setVisibility(View.GONE);
            isDateMenuToggleOpen = false;
            mDateRequestShowList.clear();
            mDateRequestShowList.add(mDateRequestList.get(0));
            mInviteAdapter.notifyDataSetChanged();
        }

        if (mDateRequestList.size() > 1) {

            rlDate.setVisibility(View.VISIBLE);
            rvDateList.setVisibility(View.VISIBLE);
            ivDateMenuToggle.setVisibility(View.VISIBLE);

            // With several invites the toggle state picks what is shown: all of them when open,
            // only the first when closed.
            if (isDateMenuToggleOpen){
                mDateRequestShowList.clear();
                mDateRequestShowList.addAll(mDateRequestList);
            } else {
                mDateRequestShowList.clear();
                mDateRequestShowList.add(mDateRequestList.get(0));
            }

            mInviteAdapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.iv_chat_portrait)
    public void onClickUserIcon(View view){
        UserInfoDetailUI.startPeopleHomeAty(mContext, mTargetId);
    }

    @OnClick(R.id.iv_conversation_date_menu_toggle)
    public void toggleDateMenu(View view){
        // Flips the open state and then rebuilds the shown list to match it.
        setDateMenuToggle(!isDateMenuToggleOpen);
        refreshDateToggleMenu();
    }

    /**
     * 更改 约会菜单 折叠图标状态
     * @param isToggle
     */
    private void setDateMenuToggle(boolean isToggle){
        isDateMenuToggleOpen = isToggle;

        // Rotates around the icon's centre: 0 degrees when open and 180 when closed.
        ivDateMenuToggle.setPivotX(ivDateMenuToggle.getWidth() / 2);
        ivDateMenuToggle.setPivotY(ivDateMenuToggle.getHeight() / 2);

        if (isDateMenuToggleOpen){
            ivDateMenuToggle.setRotation(0);
        } else {
            ivDateMenuToggle.setRotation(180);
        }
    }

    @Override
    public void onAgree(ChatDetailResponse.DataBean.JoinMineListBean joinMineListBean) {
        // Sends the accept decision ("1") to the presenter, then removes the first local invite
        // with the same dating id at once, without waiting for the server reply.
        mConversationChatP.dealDateInvite(joinMineListBean.getDating_id(), joinMineListBean.getJoin_uid(), "1" );

        for (ListIterator<ChatDetailResponse.DataBean.JoinMineListBean> iterator = mDateRequestList.listIterator(); iterator.hasNext(); ) {
            ChatDetailResponse.DataBean.JoinMineListBean bean = iterator.next();
            if (TextUtils.equals(bean.getDating_id(), joinMineListBean.getDating_id())){
                iterator.remove();
                break;
            }
        }

        refreshDateToggleMenu();
    }

    @Override
    public void onRefuse(ChatDetailResponse.DataBean.JoinMineListBean joinMineListBean) {
        // Same as onAgree but sends "2" for refuse; only the first invite with a matching dating
        // id is removed.
        mConversationChatP.dealDateInvite(joinMineListBean.getDating_id(), joinMineListBean.getJoin_uid(), "2" );

        for (ListIterator<ChatDetailResponse.DataBean.JoinMineListBean> iterator = mDateRequestList.listIterator(); iterator.hasNext(); ) {
            ChatDetailResponse.DataBean.JoinMineListBean bean = iterator.next();
            if (TextUtils.equals(bean.getDating_id(), joinMineListBean.getDating_id())){
                iterator.remove();
                break;
            }
        }

        refreshDateToggleMenu();
    }


    @Override
    public void onDealDateInvite(String s) {

    }
}
