/*
 * Shows the messages tab: two notice entries with their own unread counters, and a list of private
 * conversations read from the chat library's local store. Notice counts come from a local
 * broadcast, and conversation updates arrive as ConversationListBean events on the main thread.
 * Each change goes through refreshList and refreshUnread, which redraw the badges and report one
 * combined unread total to the listener. initData registers the event and broadcast receivers that
 * onDestroy releases. refreshUnread uses the badge views without a null check, so they must exist
 * before any broadcast arrives.
 */
package com.solmevia.imdsk.view.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.chat.ConversationListAdapter;
import com.solmevia.imdsk.adapter.chat.ItemConversationList;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.chat.ConversationListBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.intf.IOnMessageUnreadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.message.MessageUtil;
import com.solmevia.imdsk.view.activity.message.MessageSecondActivity;
import com.solmevia.imdsk.view.custom.UnreadDropView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

/**
 * 消息 tab：系统通知、赞和评论两个入口 + 私聊会话列表（融云本地会话，EventBus 的 ConversationListBean 实时刷新）
 */
public class ConversationListFragment extends BaseFragment implements ItemConversationList.IOnConversationListItemClickListener {

    /**
     * Request code for the server-side delete of a conversation; doInBackground answers it.
     */
    private static final int DELETE_CHAT = 11;
    /**
     * TYPE_SYSTEM and TYPE_ZAN select which counter openNotice resets, and they are also passed to
     * MessageSecondActivity.
     */
    private static final int TYPE_SYSTEM = 77;
    private static final int TYPE_ZAN = 78;

    private RecyclerView rv_list;
    private TextView tv_none;
    private UnreadDropView view_system_unread;
    private UnreadDropView view_zan_unread;

    /**
     * Backs the adapter; the event handler moves each updated conversation to index 0.
     */
    private final List<ConversationListBean> mList = new ArrayList<>();
    private ConversationListAdapter mAdapter;
    /**
     * The notice counters live only in memory: each broadcast raises one of them, and opening the
     * matching entry sets it back to zero.
     */
    private int mSystemUnread;
    private int mZanUnread;
    private IOnMessageUnreadListener mIOnMessageUnreadListener;

    public void setIOnMessageUnreadListener(IOnMessageUnreadListener listener) {
        mIOnMessageUnreadListener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {
        View view = getView();
        rv_list = view.findViewById(R.id.rv_conversation_list);
        tv_none = view.findViewById(R.id.tv_conversation_list_none);
        view_system_unread = view.findViewById(R.id.view_conversation_list_system_unread);
        view_zan_unread = view.findViewById(R.id.view_conversation_list_zan_unread);
        view.findViewById(R.id.rl_conversation_list_system).setOnClickListener(v -> openNotice(TYPE_SYSTEM));
        view.findViewById(R.id.rl_conversation_list_zan).setOnClickListener(v -> openNotice(TYPE_ZAN));

        mAdapter = new ConversationListAdapter(mContext, mList);
        mAdapter.setIOnConversationListClickListener(this);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Subscribes onEventMainThread to ConversationListBean events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // 推送/系统消息：11 系统通知，其余（10 点赞等）算赞和评论
        BroadcastManager.getInstance(mContext).addAction(ConstantPools.BR_MESSAGE_UNREAD, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0 and is counted like any non-system type.
                if (intent.getIntExtra(ConstantPools.BR_INTEGER, 0) == ConstantPools.NOTF_TYPE_SYSTEM) {
                    mSystemUnread++;
                } else {
                    mZanUnread++;
                }
                refreshUnread();
            }
        });
        loadConversations();
    }

    /** 从融云本地读取私聊会话 */
    private void loadConversations() {
        // The call is asynchronous, and the list stays as it was until the callback replaces it.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The list is rebuilt from scratch, so rows moved and unread counts raised by
                // events are replaced by the stored state.
                mList.clear();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        // Group and system conversations are left out, and so are private ones
                        // with no latest message.
                        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                                && conversation.getLatestMessage() != null) {
                            mList.add(toBean(conversation));
                        }
                    }
                }
                refreshList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the current list is kept and only redrawn.
                refreshList();
            }
        });
    }

    private ConversationListBean toBean(Conversation conversation) {
        // A throwaway Message that carries the conversation's latest content lets
        // MessageUtil.getMessageTitle produce the preview text the same way it does for a real
        // message.
        Message latest = new Message();
        latest.setObjectName(conversation.getObjectName());
        latest.setContent(conversation.getLatestMessage());
        final ConversationListBean bean = new ConversationListBean();
        bean.setTo_uid(conversation.getTargetId());
        bean.setContent(MessageUtil.getMessageTitle(latest));
        bean.setSend_time(conversation.getSentTime());
        bean.setUnread(conversation.getUnreadMessageCount());
        // Cached user info fills in the name and avatar at once; a null portrait gives an empty
        // avatar string.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (userInfo != null) {
            bean.setTo_nickname(userInfo.getName());
            bean.setHead_pic(userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
        } else {
            // Otherwise the bean is returned without a name or avatar, and both are filled in when
            // the lookup answers. refreshList then runs only while the fragment is still added,
            // and a failed lookup leaves the fields empty.
            UserInfoManager.getInstance().getUserInfoById(conversation.getTargetId(), new UserInfoManager.ResultCallback<UncleUserInfo>() {
                @Override
                public void onSuccess(UncleUserInfo info) {
                    bean.setTo_nickname(info.getName());
                    bean.setHead_pic(info.getPortraitUri());
                    if (isAdded()) refreshList();
                }

                @Override
                public void onError(String errorStr) {
                }
            });
        }
        return bean;
    }

    /**
     * 会话有新消息：空 to_uid 表示整体刷新；unread 为 -1 表示已读（聊天页打开中），否则累加
     */
    public void onEventMainThread(ConversationListBean bean) {
        // An empty or null to_uid reloads everything from the store instead of patching one row.
        if (TextUtils.isEmpty(bean.getTo_uid())) {
            loadConversations();
            return;
        }
        ConversationListBean item = null;
        // Rows are matched by to_uid, and only the first match is updated.
        for (ConversationListBean old : mList) {
            if (TextUtils.equals(old.getTo_uid(), bean.getTo_uid())) {
                item = old;
                break;
            }
        }
        // A new conversation takes the event bean itself, with a -1 turned into 0.
        if (item == null) {
            item = bean;
            item.setUnread(Math.max(0, bean.getUnread()));
        } else {
            mList.remove(item);
            item.setContent(bean.getContent());
            item.setSend_time(bean.getSend_time());
            if (!TextUtils.isEmpty(bean.getHead_pic())) item.setHead_pic(bean.getHead_pic());
            if (!TextUtils.isEmpty(bean.getTo_nickname())) item.setTo_nickname(bean.getTo_nickname());
            // Example: a row with unread 2 and an event with unread 1 gives 3; an event with
            // unread -1 gives 0.
            item.setUnread(bean.getUnread() < 0 ? 0 : item.getUnread() + bean.getUnread());
        }
        // Removing the row and then inserting it at 0 moves it to the top, so rows are ordered by
        // the latest event rather than by send time.
        mList.add(0, item);
        refreshList();
    }

    private void refreshList() {
        // Data callbacks can arrive before initFragmentView has created the adapter and views; in
        // that case nothing is drawn, and the next refresh picks up the data.
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
        tv_none.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        refreshUnread();
    }

    private void refreshUnread() {
        view_system_unread.changeUnread(mSystemUnread);
        view_zan_unread.changeUnread(mZanUnread);
        // Adds both notice counters and every row's unread, with negative values counted as 0; for
        // example, notices 1 and 2 with rows 3 and 0 report 6.
        int total = mSystemUnread + mZanUnread;
        for (ConversationListBean bean : mList) {
            total += Math.max(0, bean.getUnread());
        }
        if (mIOnMessageUnreadListener != null) {
            mIOnMessageUnreadListener.onMessageUnreadChange(MainUI.UNREAD_MESSAGE, total);
        }
    }

    private void openNotice(int type) {
        // Any type other than TYPE_SYSTEM resets the likes-and-comments counter.
        if (type == TYPE_SYSTEM) mSystemUnread = 0;
        else mZanUnread = 0;
        refreshUnread();
        MessageSecondActivity.startMessageSecondAty(mContext, type);
    }

    @Override
    public void onConversationListItemClick(ConversationListBean bean, int position) {
        // Clears the unread state in the chat library's store as well as in the row, so a later
        // reload does not bring the count back.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, bean.getTo_uid(), null);
        bean.setUnread(0);
        refreshList();
        Bundle bundle = new Bundle();
        // The chat page reads the partner's id from this user_id extra.
        bundle.putString("user_id", bean.getTo_uid());
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, bean.getTo_uid(),
                bean.getTo_nickname(), bundle);
    }

    @Override
    public void onConversationListItemLongClick(final ConversationListBean bean, int position) {
        final BaseCenterDialog dialog = new BaseCenterDialog(mContext, "删除和 " + bean.getTo_nickname() + " 的会话？");
        dialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View view, Object obj, int type) {
                dialog.disDialog();
                // Removes the conversation from the local store without a callback and drops the
                // row, then asks the server to delete it with DELETE_CHAT.
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, bean.getTo_uid(), null);
                mList.remove(bean);
                refreshList();
                request(bean.getTo_uid(), DELETE_CHAT);
            }
        });
        dialog.showDialog();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only DELETE_CHAT is handled, with id being the partner's to_uid; any other code returns
        // null.
        if (requestCode == DELETE_CHAT) {
            return mUncleAction.chatDeleteChatList(id);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initData, so the destroyed fragment stops receiving
        // events and broadcasts.
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance(mContext).destory(ConstantPools.BR_MESSAGE_UNREAD);
    }
}
