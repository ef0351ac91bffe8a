// Stand-in for RongCloud IMKit's ConversationFragment: one conversation's screen, a ListView of its
// messages (MessageListAdapter, drawn by the registered MessageProviders) above the RongExtension
// input bar. How to host it:
// - the conversation is read from the activity's intent: the data Uri of
//   RongIM.startConversation (rong://<package>/conversation/<type>?targetId=..), else the extra
//   "targetId" or "user_id" (private chat);
// - it shows what the host hands it with addHistoryMessages(..) (the app pages history itself) and,
//   while its view exists, every message of this conversation posted on io.rong.eventbus.EventBus
//   (sent/inserted through RongIM, or posted by the app), received (onReceivedMessage) or deleted;
// - it registers itself on io.rong.eventbus.EventBus between onCreateView and onDestroyView, so a
//   subclass must not register itself again; subclasses may add their own onEventMainThread methods;
// - hooks: onReceivedMessage(Message) for every received message (any conversation),
//   onScrolledToTop() when the user stops scrolling at the oldest row;
// - plugin results come back through onActivityResult (keep calling super when overriding).
// Its unread count is cleared while it is resumed.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment implements AbsListView.OnScrollListener {
    private Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    private String mTargetId;
    private ListView mListView;
    private MessageListAdapter mAdapter;
    private RongExtension mRongExtension;

    public ListView getListView() {
        return mListView;
    }

    public MessageListAdapter getMessageAdapter() {
        return mAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mTargetId == null) readTarget(getActivity());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(getContext());
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(0));
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        mAdapter = new MessageListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(getContext());
        mRongExtension.setFragment(this);
        mRongExtension.setConversation(mConversationType, mTargetId);
        root.addView(mRongExtension, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRongExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /** Older messages, newest first (as getHistoryMessages gives them), go on top of the list; into an empty list, the newest shows at the bottom. */
    public void addHistoryMessages(List<Message> messages) {
        boolean opening = mAdapter.getCount() == 0;
        for (Message message : messages) {
            if (message != null && (message.getMessageId() <= 0 || mAdapter.findPosition(message.getMessageId()) < 0)) {
                mAdapter.add(UIMessage.obtain(message), 0);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (opening) mListView.setSelection(mAdapter.getCount() - 1);
    }

    /** Shows a message of this conversation at the bottom, or refreshes its row if listed. */
    public void onEventMainThread(Message message) {
        if (!isThisConversation(message)) return;
        int position = message.getMessageId() > 0 ? mAdapter.findPosition(message.getMessageId()) : -1;
        if (position >= 0) {
            mAdapter.getItem(position).setMessage(message);
        } else {
            mAdapter.add(UIMessage.obtain(message));
        }
        mAdapter.notifyDataSetChanged();
        if (position < 0 && message.getMessageDirection() == Message.MessageDirection.SEND) {
            // after this task: a second post of the message in it (RongIM.sendMessage's onSuccess) would
            // notifyDataSetChanged before the next layout and keep the old first row
            mListView.post(() -> mListView.setSelection(mAdapter.getCount() - 1));
        }
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        onReceivedMessage(event.getMessage());
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        for (int id : event.getMessageIds()) {
            int position = id > 0 ? mAdapter.findPosition(id) : -1;
            if (position >= 0) mAdapter.remove(position);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(UserInfo userInfo) {
        mAdapter.notifyDataSetChanged();
    }

    /** A message from any conversation arrived; one of this conversation is shown and counts as read. */
    protected void onReceivedMessage(Message message) {
        if (!isThisConversation(message)) return;
        onEventMainThread(message);
        if (isResumed()) RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    protected void onScrolledToTop() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) onScrolledToTop();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private boolean isThisConversation(Message message) {
        return message.getConversationType() == mConversationType && TextUtils.equals(message.getTargetId(), mTargetId);
    }

    private void readTarget(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("targetId") != null) {
            mTargetId = uri.getQueryParameter("targetId");
            mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        } else {
            mTargetId = intent.getStringExtra(intent.hasExtra("targetId") ? "targetId" : "user_id");
        }
    }
}
