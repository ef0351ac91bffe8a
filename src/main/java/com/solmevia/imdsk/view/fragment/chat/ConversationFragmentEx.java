/*
 * Extends the chat library's conversation fragment so a host chat page can push pages of older
 * messages into it, set the list position, and be told about incoming messages and about reaching
 * the top. A page or scroll position that arrives before the view exists is parked in
 * mPendingMessages and mPendingIndex, then applied in onViewCreated once the parent has built the
 * list. Duplicates are detected by comparing send time and direction against both parked and shown
 * messages.
 */
package com.solmevia.imdsk.view.fragment.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.intf.IOnChatMessageReceiveListener;
import com.solmevia.imdsk.view.custom.chat.AutoRefreshListViewEx;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊页的消息列表：历史消息由聊天页分页交给本页（本地 → 服务器），滑到顶部时向聊天页要更早的消息；
 * 会话对象从宿主页面的 intent 读取（user_id 或 targetId）
 */
public class ConversationFragmentEx extends ConversationFragment {

    private IOnChatMessageReceiveListener mIOnChatMessageReceiveListener;
    private AutoRefreshListViewEx.IOnMessageUpRefreshListener mIOnMessageUpRefreshListener;
    /** 视图建好前交来的历史消息 */
    private final List<Message> mPendingMessages = new ArrayList<>();
    /**
     * -1 means no position is waiting; any value of 0 or above is applied once the list view
     * exists.
     */
    private int mPendingIndex = -1;

    public ConversationFragmentEx() {
    }

    public ConversationFragmentEx(BaseActivity activity) {
    }

    public void setIOnChatMessageReceiveListener(IOnChatMessageReceiveListener listener) {
        mIOnChatMessageReceiveListener = listener;
    }

    public void setIOnMessageUpRefreshListener(AutoRefreshListViewEx.IOnMessageUpRefreshListener listener) {
        mIOnMessageUpRefreshListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the adapter and list view exist for the parked page
        // and position.
        if (!mPendingMessages.isEmpty()) {
            addHistoryMessages(new ArrayList<>(mPendingMessages));
            mPendingMessages.clear();
        }
        if (mPendingIndex >= 0) {
            changeListIndex(mPendingIndex);
            mPendingIndex = -1;
        }
    }

    /**
     * 把更早的一页消息（新的在前）加到列表顶部，最多 count 条；已在列表中的（发送时间、方向相同）跳过
     */
    public void refreshInitChatList(int count, List<Message> messages) {
        if (messages == null) return;
        List<Message> page = new ArrayList<>();
        // Only the first count entries are taken, clamped to the list size and to zero; for
        // example, count 20 with 12 messages takes 12, and a negative count takes none.
        for (Message message : messages.subList(0, Math.max(0, Math.min(count, messages.size())))) {
            if (message != null && !isListed(message)) page.add(message);
        }
        // Without an adapter the view is not built yet, so the filtered page waits for
        // onViewCreated; isListed also checks the parked buffer, so a page delivered twice is not
        // parked twice.
        if (getMessageAdapter() == null) {
            mPendingMessages.addAll(page);
        } else {
            addHistoryMessages(page);
        }
    }

    private boolean isListed(Message message) {
        List<Message> listed = new ArrayList<>(mPendingMessages);
        // Builds one list from the parked messages plus every adapter row on each call, so each
        // check walks the whole shown conversation.
        for (int i = 0; getMessageAdapter() != null && i < getMessageAdapter().getCount(); i++) {
            listed.add(getMessageAdapter().getItem(i).getMessage());
        }
        for (Message m : listed) {
            if (m.getSentTime() == message.getSentTime() && m.getMessageDirection() == message.getMessageDirection()) return true;
        }
        return false;
    }

    /** 列表定位到 index（加载一页后停在新旧消息交界处，首次加载停在最新一条） */
    public void changeListIndex(int index) {
        // Before the list view exists the index is kept for onViewCreated; a later call made
        // before then replaces the earlier index.
        if (getListView() == null) {
            mPendingIndex = index;
        } else {
            getListView().setSelection(index);
        }
    }

    /** 没有更多/加载失败：刷新列表 */
    public void refreshUpAdapter() {
        if (getMessageAdapter() != null) {
            getMessageAdapter().notifyDataSetChanged();
        }
    }

    /** 滑到最早一条停下：向聊天页要更早的消息 */
    @Override
    protected void onScrolledToTop() {
        // With no listener set, reaching the top requests nothing.
        if (mIOnMessageUpRefreshListener != null) {
            mIOnMessageUpRefreshListener.onRongNoneMessage();
        }
    }

    @Override
    protected void onReceivedMessage(Message message) {
        // The parent handles the message first, and then the host page is told about it.
        super.onReceivedMessage(message);
        if (mIOnChatMessageReceiveListener != null) {
            mIOnChatMessageReceiveListener.onReceiveMessage(message);
        }
    }
}
