// Stand-in for RongCloud IMKit's MessageListAdapter: the rows of a conversation. Each row has the time
// (when 3 minutes passed since the row above), the sender's portrait on its side, the sending state,
// and the message drawn by the MessageProvider registered for its type (inside a FrameLayout).
// Types without a provider take no room. Clicks go to the ConversationBehaviorListener first, then to
// the provider.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.TimeUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private static final long TIME_GAP = 3 * 60 * 1000;
    private final List<UIMessage> mList = new ArrayList<>();

    private static class Holder {
        IContainerItemProvider.MessageProvider<?> provider;
        LinearLayout root, line, body;
        TextView time, status;
        ImageView left, right;
        FrameLayout content;
        View view;
    }

    public void add(UIMessage message) {
        mList.add(message);
    }

    public void add(UIMessage message, int position) {
        mList.add(position, message);
    }

    public void remove(int position) {
        mList.remove(position);
    }

    /** Row of the message with this id, or -1. */
    public int findPosition(int messageId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMessageId() == messageId) return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage ui = mList.get(position);
        final MessageContent content = ui.getContent();
        final IContainerItemProvider.MessageProvider provider =
                content == null ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
        Holder h = convertView == null ? null : (Holder) convertView.getTag();
        if (h == null || h.provider != provider) h = newRow(parent.getContext(), provider);
        if (provider == null) return h.root;
        final Context context = parent.getContext();
        boolean sent = ui.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = content instanceof InformationNotificationMessage;

        h.time.setVisibility(position == 0 || ui.getSentTime() - mList.get(position - 1).getSentTime() > TIME_GAP ? View.VISIBLE : View.GONE);
        h.time.setText(TimeUtils.formatTime(ui.getSentTime()));
        h.left.setVisibility(center || sent ? View.GONE : View.VISIBLE);
        h.right.setVisibility(center || !sent ? View.GONE : View.VISIBLE);
        h.body.setGravity(Gravity.CENTER_VERTICAL | (center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START));
        if (!center) bindPortrait(sent ? h.right : h.left, ui);

        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        Message.SentStatus status = ui.getSentStatus();
        h.status.setVisibility(View.GONE);
        if (sent && status == Message.SentStatus.FAILED) {
            h.status.setText("!");
            h.status.setVisibility(View.VISIBLE);
        } else if (sent && status == Message.SentStatus.SENDING && (tag == null || tag.showProgress())) {
            h.status.setText("…");
            h.status.setVisibility(View.VISIBLE);
        }

        provider.bindView(h.view, position, content, ui);
        final View view = h.view;
        h.content.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongContext.getInstance().getConversationBehaviorListener();
            if (l == null || !l.onMessageClick(context, v, ui.getMessage())) provider.onItemClick(view, position, content, ui);
        });
        h.content.setOnLongClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongContext.getInstance().getConversationBehaviorListener();
            if (l == null || !l.onMessageLongClick(context, v, ui.getMessage())) provider.onItemLongClick(view, position, content, ui);
            return true;
        });
        return h.root;
    }

    private void bindPortrait(ImageView portrait, final UIMessage ui) {
        final String userId = ui.getSenderUserId();
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        final UserInfo user = info != null ? info : new UserInfo(userId, userId, null);
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        Glide.with(portrait).load(user.getPortraitUri())
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(portrait);
        portrait.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongContext.getInstance().getConversationBehaviorListener();
            if (l != null) l.onUserPortraitClick(v.getContext(), ui.getConversationType(), user);
        });
        portrait.setOnLongClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongContext.getInstance().getConversationBehaviorListener();
            return l != null && l.onUserPortraitLongClick(v.getContext(), ui.getConversationType(), user);
        });
    }

    private static Holder newRow(Context context, IContainerItemProvider.MessageProvider<?> provider) {
        float dp = context.getResources().getDisplayMetrics().density;
        Holder h = new Holder();
        h.provider = provider;
        h.root = new LinearLayout(context);
        h.root.setOrientation(LinearLayout.VERTICAL);
        h.root.setTag(h);
        if (provider == null) return h;
        h.time = new TextView(context);
        h.time.setGravity(Gravity.CENTER);
        h.time.setTextSize(12);
        h.time.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        h.time.setPadding(0, (int) (8 * dp), 0, 0);
        h.root.addView(h.time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        h.line = new LinearLayout(context);
        h.line.setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));
        h.root.addView(h.line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        h.left = new ImageView(context);
        h.line.addView(h.left, (int) (40 * dp), (int) (40 * dp));
        h.body = new LinearLayout(context);
        h.line.addView(h.body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        h.status = new TextView(context);
        h.status.setTextColor(Color.rgb(0xf0, 0x50, 0x50));
        h.status.setPadding(0, 0, (int) (6 * dp), 0);
        h.body.addView(h.status);
        h.content = new FrameLayout(context);
        h.body.addView(h.content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        h.view = provider.newView(context, h.content);
        if (h.view.getLayoutParams() == null) {
            h.view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        h.content.addView(h.view);
        h.right = new ImageView(context);
        h.line.addView(h.right, (int) (40 * dp), (int) (40 * dp));
        return h;
    }
}
