/*
 * Renders TextMessage items as styled bubbles with clickable links and a long-press menu for copy,
 * delete and, when allowed, recall. newView inflates the layout and stores a ViewHolder as the
 * view tag. On each bind, bindView styles the bubble by direction, sets the text, and installs a
 * fresh long-click listener and link movement method. getContentSummary gives a preview trimmed to
 * 100 characters. Whether recall is offered depends on the kit's recall resources, the SDK clock
 * delta, send status, sender and conversation type.
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.ClipboardManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 处理文本消息
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageProvider extends TextMessageItemProvider {

    private static final String TAG = "MyTextMessageProvider";

    /**
     * 用于存放控件的类
     */
    private static class ViewHolder {
        private RelativeLayout rl_base;
        private TextView tv_message;

        /**
         * Set to true by the long-click listener; bindView never resets it.
         */
        boolean longClick;
    } //end ViewHolder


    /**
     * 创建消息显示View
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_text, null);

        ViewHolder holder = new ViewHolder();
        holder.rl_base = view.findViewById(R.id.rl_item_message_text_base);
        holder.tv_message = view.findViewById(R.id.tv_item_message_text);
        view.setTag(holder);

        return view;
    }


    /**
     * 得到消息缩略态
     * @param data
     * @return
     */
    @Override
    public Spannable getContentSummary(TextMessage data) {
        // Null data or null content both give a null summary. Longer text is cut to its first 100
        // characters, so 150 characters become characters 0 to 99, before AndroidEmoji.ensure
        // runs.
        if (data == null) {
            return null;
        }

        String content = data.getContent();
        if (content != null) {
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }


    /**
     * 绑定消息显示View
     *
     * @param v           messageViewHolder的View，由newView(Context,ViewGroup)方法创建的。
     * @param position
     * @param content
     * @param data
     */
    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage data) {
        final ViewHolder holder = (ViewHolder) v.getTag();


        // 获取扩展信息内容
        String extra = content.getExtra();


        // 修改位置
        // 通过LayoutParams控制位置,文字消息面偏移量与其他消息不一致
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_base.getLayoutParams();

        // The cast above requires rl_base's parent to be a LinearLayout. Sent bubbles use the blue
        // background, white text, 40 on the left and 6 on the right. Received bubbles use the
        // white background, dark text and mirrored margins. Both branches set background, colour
        // and margins, so a recycled view keeps none of the other style.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {

            holder.rl_base.setBackgroundResource(R.drawable.bg_radius_blue62a8fd_rectangle10);

            layoutParams.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_40), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), 0);

            holder.tv_message.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
        } else {

            holder.rl_base.setBackgroundResource(R.drawable.bg_radius_white_rectangle10);

            layoutParams.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_40), 0);

            holder.tv_message.setTextColor(MyApp.getContext().getResources().getColor(R.color.black43424a));
        } //end if else
        holder.rl_base.setLayoutParams(layoutParams);


        holder.tv_message.setText(content.getContent());


        TextUtils.isEmpty(extra);


        holder.tv_message.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Any selection on the spannable text is cleared before the menu opens. Returning
                // true at the end consumes the press, so the normal click does not also fire.
                holder.longClick = true;
                if (v instanceof TextView) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null && text instanceof Spannable) {
                        Selection.removeSelection((Spannable) text);
                    }
                }

                // The local clock is corrected by the SDK's delta, and the recall window is
                // measured from that value against the message's sent time.
                long deltaTime = RongIM.getInstance().getDeltaTime();
                long normalTime = System.currentTimeMillis() - deltaTime;
                boolean enableMessageRecall = false;
                int messageRecallInterval = -1;

                // True while the message is sending or has failed; such messages never get the
                // recall option.
                final boolean isDebug = ((data.getSentStatus().equals(Message.SentStatus.SENDING)) ||
                        (data.getSentStatus().equals(Message.SentStatus.FAILED)));


                // If a recall resource is missing, the defaults stay: recall disabled and interval
                // -1. With -1 * 1000 the time test fails for any message sent in the past.
                try {
                    enableMessageRecall = RongContext.getInstance().getResources().getBoolean(R.bool.rc_enable_message_recall);
                    messageRecallInterval = RongContext.getInstance().getResources().getInteger(R.integer.rc_message_recall_interval);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                String[] items;
                // Recall is offered only for the current user's own messages inside the interval,
                // given in seconds and scaled to ms, and never in customer service, public
                // service, system or chatroom conversations. With a 120 s interval, a message sent
                // 90 000 ms ago passes and one sent 130 000 ms ago does not.
                if (!isDebug && enableMessageRecall && normalTime - data.getSentTime() <= messageRecallInterval * 1000
                        && data.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())
                        && !data.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                        && !data.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                        && !data.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                        && !data.getConversationType().equals(Conversation.ConversationType.SYSTEM)
                        && !data.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
                    items = new String[]{
                            v.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                            v.getContext().getResources().getString(R.string.rc_dialog_item_message_delete),
                            v.getContext().getResources().getString(R.string.rc_dialog_item_message_recall)};
                } else {
                    items = new String[]{
                            v.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                            v.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
                }


                OptionsPopupDialog.newInstance(v.getContext(), items)
                        .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            public void onOptionsItemClicked(int which) {
                                // Indexes follow the items array: 0 copies the text, 1 deletes by
                                // message id, and 2 recalls. Index 2 only exists when the
                                // three-item list was built.
                                if (which == 0) {
                                    ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(v.getContext().CLIPBOARD_SERVICE);
                                    clipboard.setText(content.getContent());
                                } else if (which == 1) {
                                    RongIM.getInstance().deleteMessages(new int[]{data.getMessageId()}, null);
                                } else if (which == 2) {
                                    RongIM.getInstance().recallMessage(data.getMessage(), getPushContent(v.getContext(), data));
                                } //end if else
                            }
                        }).show();
                return true;
            }
        }); //end setOnLongClickListener

        holder.tv_message.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {
                // The conversation behaviour listener gets the first chance; a true result ends
                // handling there.
                boolean result = false;
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    result = listener.onMessageLinkClick(v.getContext(), link);
                } //end if

                if (listener != null && result) {
                    return result;
                }

                String str = link.toLowerCase();
                // Any link whose lowercased form starts with "http", which also covers "https",
                // opens the kit's webview action limited to this app's package, with the original
                // link under "url". Other links return false.
                if (str.startsWith("http") || str.startsWith("https")) {
                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                    intent.setPackage(v.getContext().getPackageName());
                    intent.putExtra("url", link);
                    v.getContext().startActivity(intent);
                    return true;
                } //end if
                return result;
            }
        }));

    } //end bindView()

} //end MyTextMessageProvider
