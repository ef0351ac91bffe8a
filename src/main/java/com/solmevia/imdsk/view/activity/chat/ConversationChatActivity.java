/*
 * Private one-to-one chat screen built on RongIM: it hosts a ConversationFragmentEx for the
 * message list, fetches chat detail from the server through the base activity's request,
 * doInBackground and onSuccess cycle, and shows date invites and gift animations above the list.
 * Older messages load in stages tracked by mGetMessageType: first the pages of the server's
 * initial list kept in mInitMessageList, then the local RongIM store paged by the mMessageSendTime
 * cursor, then the server again with that same cursor. onRongNoneMessage moves one step along this
 * chain each time it is called. While resumed the activity is RongIM's send listener, and onSent
 * uploads sent images and voice to OSS. The open target id is kept in SpUtils from initParams
 * until onDestroy.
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
import android.util.Log;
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
import java.util.List;
import java.util.ListIterator;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.MD5;
import pers.genda.util.SpUtils;

/**
 * 类描述： 私聊页面
 */

public class ConversationChatActivity extends BaseActivity implements BaseDialog.OnDialogBtnClickListener,
        IOnChatMessageReceiveListener, AutoRefreshListViewEx.IOnMessageUpRefreshListener, RongIM.OnSendMessageListener,
        UKMessageListAdapter.OnDateClickListener, ItemConversationDateInvite.OnJoinerChoiceListener,
        ConversationChatP.ConversationChatFace {
    private static final String TAG = "ConversationChatActivity";

    /* 定义获取消息的类型 */
    private static final int TYPE_GET_MESSAGE_FROM_INIT = 131;
    /**
     * Three consecutive stage codes (131, 132, 133). The switches in onSuccess and
     * onRongNoneMessage compare only for equality, so only their distinctness matters.
     */
    private static final int TYPE_GET_MESSAGE_FROM_LOCAL = TYPE_GET_MESSAGE_FROM_INIT + 1;
    private static final int TYPE_GET_MESSAGE_FROM_SERVER = TYPE_GET_MESSAGE_FROM_INIT + 2;

    /* 一次获取 本地 会话消息列表的数量 */
    private static final int MESSAGE_PAGE_COUNT = 20;

    /* 请求的类型 */
    private static final int CHAT_DETAIL = 11;
    /**
     * Evaluates to 21. Both request codes go through request(), are run in doInBackground and come
     * back to onSuccess or onFailure.
     */
    private static final int CHAT_RECEIPT = CHAT_DETAIL + 10;

    /* 控件声明 */
    @BindView(R.id.iv_chat_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_chat_title)
    EmojiTextView tv_title;
    @BindView(R.id.iv_conversation_chat_more_right)
    ImageView iv_more_right;
    @BindView(R.id.view_conversation_chat_loading)
    NoneContentView view_loading;
    @BindView(R.id.rl_chat_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_chat_lock_base)
    RelativeLayout rl_lock_base;
    @BindView(R.id.iv_chat_gift)
    ImageView iv_gift;
    @BindView(R.id.rl_chat_gift_anim_base)
    RelativeLayout rl_gift_anim_base;
    @BindView(R.id.iv_chat_gift_anim_bg)
    ImageView iv_gift_anim_bg;
    @BindView(R.id.iv_chat_gift_close)
    ImageView iv_gift_close;
    @BindView(R.id.tv_chat_lock_tips)
    TextView tv_lock_tips;
    @BindView(R.id.rl_conversation_date)
    RelativeLayout rlDate;
    @BindView(R.id.rv_conversation_date)
    RecyclerView rvDateList;
    @BindView(R.id.iv_conversation_date_menu_toggle)
    ImageView ivDateMenuToggle;

    /* 变量声明 */
    private ConversationChatP mConversationChatP;
    /**
     * Created in initView and added to the screen there; every history callback in this class
     * writes its results into this fragment.
     */
    private ConversationFragmentEx mConversationFragmentEx;
    /**
     * Created on the first image or voice message sent, using the upload config held at that
     * moment.
     */
    private OSSConnectEngine mOssConnectEngine;

    private String mTargetId;                                        // 接收方 id
    private String mTargetPortrait;                                  // 对方的头像
    private String mTargetNickName;                                  // 对方的昵称
    /**
     * Paging cursor: the sent time of the last message in the most recently shown batch. It is the
     * start point for local history queries and is passed to the server in chatDetail.
     */
    private long mMessageSendTime = 0;                      // 最后的消息时间
    /**
     * 1-based page of mInitMessageList that was shown last. It starts at 1 for the first response
     * and grows by one on each INIT-stage pull.
     */
    private int mInitMessagePage = 1;                       // 默认第一次加载的数据
    /**
     * Page count of mInitMessageList, rounded up; 45 messages give 3 pages.
     */
    private int mInitMessagePageTotal;                      // 条数据时初始化消息 需要的页码分页总数
    /**
     * Current loading stage, one of the TYPE_GET_MESSAGE_* codes. It only moves forward: INIT to
     * LOCAL to SERVER.
     */
    private int mGetMessageType;                            // 当前获取通话记录的方式
    /**
     * Set from the blacklist status each time the more menu opens, then handed to
     * BlackCenterDialog.
     */
    private boolean isBlack;                                // 是否拉黑
    /**
     * Static, so all instances share it. It records which chat last registered as RongIM's send
     * listener, so that destroying an older chat cannot clear the listener of a newer one.
     */
    private static ConversationChatActivity sSendListenerOwner;

    private String mUserId;

    private BaseBottomDialog mMoreDialog;
    private BlackCenterDialog mBlackDialog;

    /**
     * The server's initial message list from the first chat-detail response. getInitMessageList
     * serves it in pages of MESSAGE_PAGE_COUNT.
     */
    private List<MessageContentBean> mInitMessageList = new ArrayList<>();

    /**
     * Upload configuration from the first chat-detail response. It stays null until that response
     * arrives, which onSent checks before setting the OSS path.
     */
    private UploadOssBean mUploadOssBean;

    /**
     * Set when the chat is opened with chat_from_hello; doBusiness then posts an empty
     * ConversationListBean on EventBus.
     */
    private boolean isFromHello;
    /* 启动聊天 - 送礼物 */
    private UnclekonGiftMessage mGiftMessage;

    /**
     * Pending date invites for this chat: at most the first four from the server, plus any that
     * arrive later as UCN:DateMsg.
     */
    private List<ChatDetailResponse.DataBean.JoinMineListBean> mDateRequestList = new ArrayList<>();
    /**
     * What the invite list shows: only the first pending invite while collapsed, or all of them
     * while expanded. It is refilled by refreshDateToggleMenu.
     */
    private List<ChatDetailResponse.DataBean.JoinMineListBean> mDateRequestShowList = new ArrayList<>();
    private ConversationDateInviteAdapter mInviteAdapter;
    /**
     * Whether the invite list is expanded. Only setDateMenuToggle and the empty or single-invite
     * branches of refreshDateToggleMenu change it.
     */
    private boolean isDateMenuToggleOpen = false;


    @Override
    public int getContentViewId() {
        return R.layout.activity_conversation_chat;
    }

    @Override
    public void initActivityView() {
        mConversationChatP = new ConversationChatP(this, this);
    }

    /**
     * Takes the target id from the launch bundle. A non-empty targetId query parameter on the
     * intent's data URI replaces it, which is how a chat opened from a URI reaches its
     * conversation.
     */
    @Override
    public void initParams(Bundle params, Intent targetIntent) {
        if (null != params) {
            mTargetId = params.getString("user_id");
            mGiftMessage = params.getParcelable("chat_gift_message");
            isFromHello = params.getBoolean("chat_from_hello", false);
        }
        if (targetIntent != null) {
            if (targetIntent.getData() != null) {
                String notifTargerId = targetIntent.getData().getQueryParameter("targetId");
                if (!TextUtils.isEmpty(notifTargerId)) {
                    mTargetId = notifTargerId;
                }
            }
        }
        // Stores which conversation is open so other code can read it; onDestroy removes it.
        SpUtils.put("chat_current_target_id", mTargetId, mContext);
        CLog.d(TAG, "...  target id =  " + mTargetId);
    }

    /**
     * Order matters: initView must create the fragment before the history callbacks write into it.
     * The stage is set to INIT before request(CHAT_DETAIL) so that the response is handled as the
     * initial load. The server request and the local read in initDBDate then run at the same time.
     */
    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        EventBus.getDefault().register(this);
        mUserId = (String) SpUtils.get("user_id", "", mContext);
        initView();

        mGetMessageType = TYPE_GET_MESSAGE_FROM_INIT;
        request(CHAT_DETAIL);
        initDBDate();
        initDebugTitleToast();

        if (isFromHello) {
            EventBus.getDefault().post(new ConversationListBean());
        }
    }

    /**
     * 从 数据库 中读取 最新 MESSAGE_PAGE_COUNT 条消息
     */
    private void initDBDate() {
        // Passing -1 as the oldest message id asks RongIM for the newest MESSAGE_PAGE_COUNT
        // messages from the local store. This fills the list before the server answers.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, -1, MESSAGE_PAGE_COUNT, new
                RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // An empty local store leaves the list and the cursor unchanged; only the
                        // error path refreshes the adapter.
                        if (messages.size() > 0) {
                            mConversationFragmentEx.refreshInitChatList(messages.size(), messages);
                            mConversationFragmentEx.changeListIndex(messages.size() - 1);
                            // Moves the cursor to the last message of the batch, so the next local
                            // query continues after it.
                            mMessageSendTime = messages.get(messages.size() - 1).getSentTime();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        mConversationFragmentEx.refreshUpAdapter();
                    }
                });
    }

    private void initView() {
        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoDetailUI.startPeopleHomeAty(mContext, mTargetId);
            }
        });
        initConversationFragment();
        view_loading.setContentBgGray();

        // reverseLayout is true, so position 0 is drawn at the bottom of the list.
        rvDateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mInviteAdapter = new ConversationDateInviteAdapter(this, mDateRequestShowList, this);
        mInviteAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping an invite row opens its date page through onDateClick, the same path the
                // adapter's own date click takes.
                onDateClick(mDateRequestShowList.get(position).getUserid(), mDateRequestShowList.get(position).getDating_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvDateList.setAdapter(mInviteAdapter);
    }

    private void initConversationFragment() {
        // The activity passes itself to the fragment as its message-receive and up-refresh
        // listener; those callbacks are handled in onReceiveMessage and onRongNoneMessage.
        mConversationFragmentEx = new ConversationFragmentEx(this);
        mConversationFragmentEx.setIOnChatMessageReceiveListener(this);
        mConversationFragmentEx.setIOnMessageUpRefreshListener(this);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fl_conversation_chat, mConversationFragmentEx);
        mFragmentTransaction.commit();
    }

    /**
     * @param message 通知会话列表 刷新
     */
    private void refreshConversationUnread(Message message) {
        ConversationListBean conversation = new ConversationListBean();
        conversation.setHead_pic(mTargetPortrait);
        conversation.setTo_nickname(mTargetNickName);
        conversation.setContent(MessageUtil.getMessageTitle(message));
        conversation.setSend_time(message.getSentTime());
        conversation.setUnread(-1);
        conversation.setTo_uid(message.getTargetId());
        EventBus.getDefault().post(conversation);
    }

    /**
     * Returns page mInitMessagePage of mInitMessageList as a subList view. With 45 messages, page
     * 1 is 0..20 and page 3 is 40..45. A start past the end makes subList throw; that is caught
     * and an empty list is returned.
     */
    private List<MessageContentBean> getInitMessageList() {
        List<MessageContentBean> temp;
        int page = mInitMessagePage * MESSAGE_PAGE_COUNT;
        // (p-1)*(20-1) + (p-1) comes to (p-1)*20; page 3 starts at 40.
        int pageStart = (mInitMessagePage - 1) * (MESSAGE_PAGE_COUNT - 1) + (mInitMessagePage - 1);
        int pageEnd;
        // The first two branches both give size, so pageEnd is min(size, page*20); 45 items on
        // page 3 give 45.
        if (mInitMessageList.size() == mInitMessagePage * MESSAGE_PAGE_COUNT) {
            pageEnd = mInitMessageList.size();
        } else if (mInitMessageList.size() < page) {
            pageEnd = mInitMessageList.size();
        } else {
            pageEnd = page;
        }
        try {
            temp = mInitMessageList.subList(pageStart, pageEnd);
        } catch (Exception e) {
            e.printStackTrace();
            temp = new ArrayList<>();
        }
        return temp;
    }

    /**
     * mInitMessageList 中已经没有数据时 ： 加载本地消息
     * 如果本地消息为空，则开始从服务器加载消息
     */
    private void refreshConversationFromLocal() {
        // Reads up to MESSAGE_PAGE_COUNT local messages relative to the cursor mMessageSendTime.
        // The result decides whether loading stays local or moves to the server.
        CLog.d(TAG, "...  ------------------------ 开始从 本地 local list 中下拉加载数据 ---------------------------------- " + mMessageSendTime);
        RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.PRIVATE,
                /* 对方的 id  */
                mTargetId,
                /* 另一用户发送消息到 本地会话的 最新时间*/
                mMessageSendTime,
                /* 获取消息的数量（建议20条以内）*/
                MESSAGE_PAGE_COUNT,
                /* 获取历史消息的方向 */
                0,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages.size() > 0) {
                            // The boundary message whose sent time equals the cursor is already on
                            // screen, so it is dropped. If nothing else came back, local history
                            // is used up and the server request starts at once.
                            if (mMessageSendTime == messages.get(0).getSentTime()) {
                                messages.remove(0);
                                if (messages.size() == 0) {
                                    mGetMessageType = TYPE_GET_MESSAGE_FROM_SERVER;
                                    CLog.d(TAG, "...  ------------------------ 本地没有数据  开始从 服务器 server list 中下拉加载数据 ---------------------------------- ");
                                    request(CHAT_DETAIL);
                                    return;
                                }
                            }
                            // Shows the new batch and moves the cursor to its last message, so the
                            // next pull continues from there.
                            mConversationFragmentEx.refreshInitChatList(messages.size(), messages);
                            mConversationFragmentEx.changeListIndex(messages.size() - 1);
                            mMessageSendTime = messages.get(messages.size() - 1).getSentTime();
                        } else {
                            // No messages at all: the stage moves to SERVER, but the request only
                            // goes out on the next onRongNoneMessage.
                            mGetMessageType = TYPE_GET_MESSAGE_FROM_SERVER;
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On a read error the stage also moves to SERVER, and the adapter is
                        // refreshed so the pull indicator ends.
                        mGetMessageType = TYPE_GET_MESSAGE_FROM_SERVER;
                        mConversationFragmentEx.refreshUpAdapter();
                    }
                }
        );
    }

    /**
     * After a 500 ms delay, shows the gift image and runs the gift animation. The Handler posts to
     * the looper of the calling thread; all callers in this class are UI callbacks.
     */
    private void startGiftAnim(final String giftUrl) {
        CLog.d(TAG, "...  [][][][][][][][][][][][][][][][]  开始礼物动画 ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_gift.setVisibility(View.VISIBLE);
                GlideImageLoader.load(MyApp.getContext(), giftUrl, iv_gift);
                AnimUtils.showGiftAnim(rl_gift_anim_base, iv_gift_anim_bg, iv_gift, null);
            }
        }, 500);
    }

    /**
     * Runs the request off the UI thread. CHAT_DETAIL sends the current cursor, so the SERVER
     * stage pages from the same timestamp the local stage stopped at.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case CHAT_DETAIL:
                object = mUncleAction.chatDetail(mTargetId, mMessageSendTime);
                break;
            case CHAT_RECEIPT:
                object = mUncleAction.chatReceipt(mTargetId);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case CHAT_DETAIL://获取聊天的详细信息
                final ChatDetailResponse chatDetailResponse = (ChatDetailResponse) result;

                RongIMClient.getInstance().getHistoryMessages(
                    Conversation.ConversationType.PRIVATE, /* 消息类型 */
                    chatDetailResponse.getData().getMemInfo().getUserid(), /* 目标 Id*/
                    -1, /* 最后一条消息的发送时间, -1 拉取最新消息*/
                    10, /* 获取消息的数量 */
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            for (Message m : messages) {
                                Log.d("jj", "onSuccess: ");
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    }
                );

                //--------------------------------------------------------------
                /**
                 * 历史约会邀请 信息
                 */
                List<ChatDetailResponse.DataBean.JoinMineListBean> joinMineList = chatDetailResponse.getData().getJoinMineList();
                // An empty or missing invite list leaves the current invites as they are.
                // Otherwise they are replaced with at most the first four from the server.
                if (joinMineList != null && joinMineList.size() != 0) {
                    mDateRequestList.clear();
                    if (joinMineList.size() >= 4) {
                        mDateRequestList.add(joinMineList.get(0));
                        mDateRequestList.add(joinMineList.get(1));
                        mDateRequestList.add(joinMineList.get(2));
                        mDateRequestList.add(joinMineList.get(3));
                    } else {
                        mDateRequestList.addAll(joinMineList);
                    }
                    // More than one invite already showing means the list was expanded; it is kept
                    // open, and its arrow is reset to match.
                    if (mDateRequestShowList.size() > 1) {
                        setDateMenuToggle(true);
                    }
                    refreshDateToggleMenu();
                }
                //--------------------------------------------------------------
                switch (mGetMessageType) {
                    case TYPE_GET_MESSAGE_FROM_INIT:
                        // Upload config and profile data are taken only from the first response,
                        // the one handled in the INIT stage.
                        mUploadOssBean = chatDetailResponse.getData().getUploadConfig();
                        /* 个人信息 */
                        refreshTargetUserInfo(chatDetailResponse.getData().getMemInfo(), chatDetailResponse.getData().getMineInfo());

                        CLog.d(TAG, "...   [][][][][][][]][]   init gift  = " + chatDetailResponse.getData().getImageUrl());
                        if (!TextUtils.isEmpty(chatDetailResponse.getData().getImageUrl())) {
                            startGiftAnim(chatDetailResponse.getData().getImageUrl());
                        }

                        // 加载初始消息
                        if (chatDetailResponse.getList().size() > 0) {
                            mInitMessageList.addAll(chatDetailResponse.getList());
                            // Page count rounded up: 45 messages give 45/20 = 2, plus 1 for the
                            // remainder of 5, so 3 pages.
                            mInitMessagePageTotal = (mInitMessageList.size() / MESSAGE_PAGE_COUNT) + (mInitMessageList.size() % MESSAGE_PAGE_COUNT == 0 ? 0 : 1);
                            List<Message> list = MessageUtil.getRongMessageList(getInitMessageList());
                            mConversationFragmentEx.refreshInitChatList(MESSAGE_PAGE_COUNT, list);
                            // 会通话的基本信息
                            if (list.size() == 1 || !TextUtils.equals(list.get(0).getObjectName(), "RC:InfoNtf")) {
                                refreshConversationUnread(list.get(0));
                            } else {
                                refreshConversationUnread(list.get(1));
                            }

                            // 消息同步至本地
                            MessageChatEngine.getInstance().syncMessageToLocal(true, chatDetailResponse.getList().get(0).getSend_time(), chatDetailResponse.getList());
                            // When the whole initial list fits on one page, loading moves straight
                            // to the local store, starting from the last shown message.
                            if (mInitMessagePage == mInitMessagePageTotal) {
                                mGetMessageType = TYPE_GET_MESSAGE_FROM_LOCAL;
                                mMessageSendTime = list.get(list.size() - 1).getSentTime();
                            }
                        } else {
                            // The server sent no messages, so local reading starts from the
                            // current time and runs at once.
                            mMessageSendTime = System.currentTimeMillis();
                            mGetMessageType = TYPE_GET_MESSAGE_FROM_LOCAL;
                            refreshConversationFromLocal();
                        }
                        break;
                    // In the LOCAL stage a chat-detail response only updates the invites; no
                    // messages are taken from it.
                    case TYPE_GET_MESSAGE_FROM_LOCAL:
                        break;
                    // Server paging: shows the page, syncs it to the local store using the old
                    // cursor, scrolls to the page's last index, then moves the cursor to the last
                    // item's send time.
                    case TYPE_GET_MESSAGE_FROM_SERVER:
                        // 从 服务器 中拉取消息
                        if (chatDetailResponse.getList().size() > 0) {
                            List<Message> list = MessageUtil.getRongMessageList(chatDetailResponse.getList());
                            mConversationFragmentEx.refreshInitChatList(MESSAGE_PAGE_COUNT, list);
                            // 消息同步至本地
                            MessageChatEngine.getInstance().syncMessageToLocal(false, mMessageSendTime, chatDetailResponse.getList());

                            mConversationFragmentEx.refreshUpAdapter();
                            mConversationFragmentEx.changeListIndex(chatDetailResponse.getList().size() - 1);
                            mMessageSendTime = chatDetailResponse.getList().get(chatDetailResponse.getList().size() - 1).getSend_time();
                        } else {
                            // An empty server page still refreshes the adapter so the pull
                            // indicator ends; the stage stays SERVER.
                            mConversationFragmentEx.refreshUpAdapter();
                        }
                        break;
                    default:
                        break;
                }
                // A gift passed in at launch is sent only after chat detail has loaded.
                // sendGiftMessage clears it while sending.
                if (mGiftMessage != null) {
                    sendGiftMessage();
                }
                view_loading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the target's portrait and nickname, and refreshes RongIM's user-info cache for both
     * sides so message rows show the right names and avatars. Uri.parse is given the head_pic
     * strings exactly as received.
     */
    private void refreshTargetUserInfo(MemInfoBean memInfo, MemInfoBean minInfoBean) {

        mTargetPortrait = memInfo.getHead_pic();
        mTargetNickName = memInfo.getNickname();
        GlideImageLoader.load(mContext, mTargetPortrait, iv_portrait);
        tv_title.setText(mTargetNickName);
        /* 融云 更新对方的个人信息缓存 */
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, mTargetNickName, Uri.parse(mTargetPortrait)));
        /* 融云 更新自己的个人信息缓存 */
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(minInfoBean.getUserid(), minInfoBean.getNickname(), Uri.parse(minInfoBean.getHead_pic())));
    }

    /**
     * Hides the loading view. A failed chat-detail request falls back to the local store, whatever
     * the current stage is.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        view_loading.setVisibility(View.GONE);
        if (requestCode == CHAT_DETAIL) {
            refreshConversationFromLocal();
        }
    }

    /**
     * A gift that arrives with a new intent is sent at once, without waiting for chat detail as a
     * gift given at launch does.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent != null) {
            mGiftMessage = newIntent.getParcelableExtra("chat_gift_message");
            if (mGiftMessage != null) {
                sendGiftMessage();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. The emoticon is sent to the current target; on
     * success the sent message is re-posted on EventBus, the conversation list is refreshed and
     * the content is synced. Send errors are ignored.
     */
    public void onEventMainThread(final UnclekonEmoticonMessage emoticonMessage) {
        Message message = Message.obtain(
                /* 会话的 id (对方的id) */
                mTargetId,
                /* 会话类型 */
                Conversation.ConversationType.PRIVATE,
                /* 消息体 */
                emoticonMessage
        );
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                try {
                    EventBus.getDefault().post(message);
                    MessageUtil.refreshConversationList(true, message, mTargetPortrait, mTargetNickName);
                    MessageChatEngine.getInstance().chatContentSync(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Sends mGiftMessage to the current target. It is cleared while sending and restored after an
     * error, so it is sent again on the next trigger.
     */
    private void sendGiftMessage() {
        final UnclekonGiftMessage gift = mGiftMessage;
        mGiftMessage = null;
        // Uses the gift captured above, so clearing or replacing mGiftMessage during the send does
        // not change what is sent.
        Message myMessage = Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, gift); // 发给对方的礼物消息
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message s) {
                CLog.d(TAG, "...  聊天中送礼物成功   onSuccess: " + s);
                showToast("送礼成功");
                // The gift captured when sending started is used for the animation.
                startGiftAnim(gift.getImageUrl());
            }

            @Override
            public void onError(Message s, RongIMClient.ErrorCode e) {
                // The gift is restored only if no newer gift was set while this one was in flight,
                // so a newer gift is never overwritten.
                if (mGiftMessage == null) {
                    mGiftMessage = gift;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RongIM holds one send listener: the chat on screen takes it, also back from one opened above.
        sSendListenerOwner = this;
        RongIM.getInstance().setSendMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that registered the listener in onResume clears it; an older chat on
        // the back stack leaves the newer chat's listener in place.
        if (sSendListenerOwner == this) {
            sSendListenerOwner = null;
            RongIM.getInstance().setSendMessageListener(null);
        }
        SpUtils.remove("chat_current_target_id", mContext);

        /* EventBus */
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_chat_back)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Builds the menu from the live blacklist status. Item 0 is always report; item 1 is remove
     * for status 0 or block for status 1. Any other status gives only the report item.
     * onDialogOkClick relies on this order.
     */
    @OnClick(R.id.iv_conversation_chat_more_right)
    public void onConversationChatMoreRightClick(View v) {
        RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                List<String> list = new ArrayList<>();
                list.add("举报");
                if (blacklistStatus.getValue() == 0) {
                    isBlack = true;
                    list.add("移除黑名单");
                } else if (blacklistStatus.getValue() == 1) {
                    isBlack = false;
                    list.add("拉黑");
                }
                mMoreDialog = new BaseBottomDialog(mContext, list);
                mMoreDialog.setOnDialogBtnClickListener(ConversationChatActivity.this);
                mMoreDialog.showDialog();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @OnClick(R.id.iv_chat_gift_close)
    public void onChatGiftCloseClick(View v) {
        rl_gift_anim_base.setVisibility(View.GONE);
    }

    /**
     * 更多对话框  拉黑或举报 会话
     * @see BaseBottomDialog
     */
    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        // obj is the tapped item's index in the list built in onConversationChatMoreRightClick.
        switch ((Integer) obj) {
            case 0:// 举报
                // The report page URL carries the current user as from_uid and the target as
                // to_uid.
                String url = H5Url.URL_H5_REPORT + "&from_uid=" + SpUtils.get("user_id", "", mContext) +
                        "&to_uid=" + mTargetId;
                MeH5Activity.startMeH5Aty(ConversationChatActivity.this, url);
                mMoreDialog.disDialog();
                break;
            case 1:// 拉黑
                mMoreDialog.disDialog();
                if (mBlackDialog == null) {
                    mBlackDialog = new BlackCenterDialog(mContext, isBlack, mTargetId);
                }
                mBlackDialog.showBlackDialog();
                break;
            default:
                break;
        }
    }

    /* -------------------------------------------------------------- 融云消息监听的生命周期 */

    @Override
    public Message onSend(Message message) {
        return message;
    }

    /**
     * 消息发送成功的回调
     *
     * @param message               发送的消息
     * @param sentMessageErrorCode  发送消息的错误码
     * @return boolean               发送消息结果 ; true 　不再执行融云的回执 ; false 借助融云的消息回执
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Refreshes the conversation list and syncs every sent message. Returning false keeps
        // RongIM's own receipt handling, as the javadoc above states. Any exception during the
        // upload work is caught, so the callback always returns normally.
        CLog.d(TAG, "... 融云消息发送成功的回调   " + message.getObjectName());
        try {
            MessageUtil.refreshConversationList(true, message, mTargetPortrait, mTargetNickName);
            if (mUploadOssBean != null) {
                MessageChatEngine.getInstance().setOssPath(mUploadOssBean.getVisitUrl() + mUploadOssBean.getObjectPath());
            }
            MessageChatEngine.getInstance().chatContentSync(message);
            //----------------------------------------------- oss start
            switch (message.getObjectName()) {
                // The image is stored under the MD5 of current user id + target id + sent time,
                // followed by the local file's extension taken from its last dot; a.jpg gives
                // .jpg. The upload runs without a callback, and the message extra is set to the
                // final visit URL straight away.
                case "RC:ImgMsg":
                    String allPath = SpUtils.get("user_id", "", mContext) + message.getTargetId() + message.getSentTime();
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    String type = imageMessage.getLocalUri().getPath().substring(imageMessage.getLocalUri().getPath().lastIndexOf("."),
                            imageMessage.getLocalUri().getPath().length());
                    if (mOssConnectEngine == null) {
                        mOssConnectEngine = new OSSConnectEngine(this, mUploadOssBean, null);
                    }
                    mOssConnectEngine.uploadWithOutCallback(imageMessage.getLocalUri().getPath(), MD5.getMD5(allPath) + type);
                    MessageExtraImageBean imageBean = new MessageExtraImageBean(mUploadOssBean.getVisitUrl() + mUploadOssBean.getObjectPath() +
                            MD5.getMD5(allPath) + type);
                    ((ImageMessage) message.getContent()).setExtra(JsonManager.beanToJson(imageBean));
                    break;
                case "RC:VcMsg":
                    if (mOssConnectEngine == null) {
                        mOssConnectEngine = new OSSConnectEngine(this, mUploadOssBean, null);
                    }
                    // Voice messages are handed whole to MessageChatEngine together with the
                    // lazily created engine.
                    MessageChatEngine.uploadVoiceBase64ToOss(mOssConnectEngine, message, this);
                    break;
                default:
                    break;
            }
            //----------------------------------------------- oss end
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gift and date-invite messages act only for the target of this chat. Any message from that
     * target also sends a CHAT_RECEIPT request.
     */
    @Override
    public void onReceiveMessage(Message message) {
        switch (message.getObjectName()) {
            case "UCN:GiftMsg":// 礼物消息 开始动画
                if (TextUtils.equals(message.getTargetId(), mTargetId)) {
                    startGiftAnim(((UnclekonGiftMessage) message.getContent()).getImageUrl());
                }
                break;
            case "UCN:DateMsg"://约会邀请 信息
                if (TextUtils.equals(message.getTargetId(), mTargetId)) {
                    UnclekonDateMessage dateBean = (UnclekonDateMessage) message.getContent();
                    // Converts the incoming date message into the same bean the server list uses,
                    // so server invites and live invites are shown and removed alike.
                    ChatDetailResponse.DataBean.JoinMineListBean joinBean = new ChatDetailResponse.DataBean.JoinMineListBean();
                    joinBean.setDating_id(dateBean.getDateid());
                    joinBean.setJoin_uid(dateBean.getJoineruid());
                    joinBean.setTitle(dateBean.getChatTitle());
                    joinBean.setUserid(dateBean.getDateuid());
                    mDateRequestList.add(joinBean);
                    if (mDateRequestShowList.size() > 1) {
                        setDateMenuToggle(true);
                    }
                    refreshDateToggleMenu();
                }
                break;
            default:
                break;
        }
        /* 删除已读的未读消息回执 */
        if (TextUtils.equals(message.getTargetId(), mTargetId)) {
            request(CHAT_RECEIPT);
        }
    }

    /**
     * 接收到 None 之后会一级一级的进行消息中没有内容的下拉请求
     * 顺序为   init_message_list   ->   local_chat_content    ->   server_chat_content
     */
    @Override
    public void onRongNoneMessage() {
        // Called when the user pulls for older messages that are not loaded yet. Each call serves
        // one page from the current stage.
        switch (mGetMessageType) {
            case TYPE_GET_MESSAGE_FROM_INIT:
                CLog.d(TAG, "...  ------------------------ 开始从 init list 中下拉加载数据 ---------------------------------- ");
                mInitMessagePage += 1;
                List<Message> initMessageList = MessageUtil.getRongMessageList(getInitMessageList());
                mConversationFragmentEx.refreshInitChatList(MESSAGE_PAGE_COUNT, initMessageList);

                // Scroll index for the new page: 20 for a full page, otherwise the remainder minus
                // one. The last page of 45 messages holds 5 items, giving index 4.
                mConversationFragmentEx.changeListIndex(initMessageList.size() % MESSAGE_PAGE_COUNT == 0 ? MESSAGE_PAGE_COUNT :
                        (initMessageList.size() % MESSAGE_PAGE_COUNT) - 1);
                // After the last initial page, loading moves to the local store, starting from
                // that page's last message.
                if (mInitMessagePage == mInitMessagePageTotal) {
                    mGetMessageType = TYPE_GET_MESSAGE_FROM_LOCAL;
                    mMessageSendTime = initMessageList.get(initMessageList.size() - 1).getSentTime();
                }
                break;
            case TYPE_GET_MESSAGE_FROM_LOCAL:
                refreshConversationFromLocal();
                break;
            case TYPE_GET_MESSAGE_FROM_SERVER:
                CLog.d(TAG, "...  ------------------------ 开始从 服务器 server list 中下拉加载数据 ---------------------------------- ");
                request(CHAT_DETAIL);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a title tap that shows a toast only when the channel meta-data equals debug_.
     */
    private void initDebugTitleToast() {
        if (TextUtils.equals(AppInfoUtil.getAppMetaData(MyApp.getContext(), "UMENG_CHANNEL"), "debug_")) {
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("debug");
                }
            });
        }
    }

    @Override
    public void onDateClick(String dateuid, String dateid) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", dateuid);
        bundle.putString("dating_id", dateid);
        if (TextUtils.equals(dateuid, SpUtils.get("user_id", "", MyApp.getContext()) + "")) {
            startActivity(DateDetailMineUI.class, bundle);
        } else {
            startActivity(DateDetailUI.class, bundle);
        }
    }

    /* 约会邀请相关 ， 一级key: dating_id + 二级key: join_uid */
    private void refreshDateToggleMenu() {
        if (mDateRequestList == null || mDateRequestList.size() == 0) {
            rlDate.setVisibility(View.GONE);
            isDateMenuToggleOpen = false;
            mDateRequestShowList.clear();
            mInviteAdapter.notifyDataSetChanged();
        }
        if (mDateRequestList.size() == 1) {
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
            if (isDateMenuToggleOpen) {
                mDateRequestShowList.clear();
                mDateRequestShowList.addAll(mDateRequestList);
            } else {
                mDateRequestShowList.clear();
                mDateRequestShowList.add(mDateRequestList.get(0));
            }
            mInviteAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_conversation_date_menu_toggle)
    public void toggleDateMenu(View v) {
        setDateMenuToggle(!isDateMenuToggleOpen);
        refreshDateToggleMenu();
    }

    /**
     * Sets the state and rotates the arrow about its centre: 0 degrees when open, 180 when closed.
     */
    private void setDateMenuToggle(boolean isToggle) {
        isDateMenuToggleOpen = isToggle;
        ivDateMenuToggle.setPivotX(ivDateMenuToggle.getWidth() / 2);
        ivDateMenuToggle.setPivotY(ivDateMenuToggle.getHeight() / 2);
        if (isDateMenuToggleOpen) {
            ivDateMenuToggle.setRotation(0f);
        } else {
            ivDateMenuToggle.setRotation(180f);
        }
    }

    @Override
    public void onAgree(ChatDetailResponse.DataBean.JoinMineListBean data) {
        mConversationChatP.dealDateInvite(data.getDating_id(), data.getJoin_uid(), "1");
        ListIterator<ChatDetailResponse.DataBean.JoinMineListBean> iterator = mDateRequestList.listIterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getDating_id(), data.getDating_id())) {
                iterator.remove();
                break;
            }
        }
        refreshDateToggleMenu();
    }

    @Override
    public void onRefuse(ChatDetailResponse.DataBean.JoinMineListBean data) {
        mConversationChatP.dealDateInvite(data.getDating_id(), data.getJoin_uid(), "2");
        ListIterator<ChatDetailResponse.DataBean.JoinMineListBean> iterator = mDateRequestList.listIterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getDating_id(), data.getDating_id())) {
                iterator.remove();
                break;
            }
        }
        refreshDateToggleMenu();
    }

    @Override
    public void onDealDateInvite(String dating_id) {

    }
}
