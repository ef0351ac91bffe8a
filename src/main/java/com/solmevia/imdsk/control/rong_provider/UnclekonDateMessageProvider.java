/*
 * Renders custom date messages in the RongIM chat list; the ProviderTag binds this provider to
 * UnclekonDateMessage. newView inflates a text row and stores its views in a ViewHolder kept as
 * the view's tag. bindView reads that tag back, so newView must have run on the view first, then
 * styles the bubble by message direction and shows the message's display text. The conversation
 * list shows a fixed date label for these messages, and a separate TextMessage overload builds a
 * trimmed, emoji-processed preview.
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.rong_message.UnclekonDateMessage;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = UnclekonDateMessage.class, showReadState = true)
public class UnclekonDateMessageProvider extends IContainerItemProvider.MessageProvider<UnclekonDateMessage> {

    private static final String TAG = UnclekonDateMessageProvider.class.getSimpleName();

    /**
     * Caches the two child views found once in newView, so rebinding a reused row needs no further
     * findViewById lookups.
     */
    private static class ViewHolder {
        private RelativeLayout rl_base;
        private TextView tv_message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_text, null);
        ViewHolder holder = new ViewHolder();
        holder.rl_base = (RelativeLayout) view.findViewById(R.id.rl_item_message_text_base);
        holder.tv_message = (TextView) view.findViewById(R.id.tv_item_message_text);
        view.setTag(holder);
        return view;
    }

    /**
     * This is an overload, not the framework override, which takes UnclekonDateMessage. It returns
     * null for a null message or null text; otherwise it keeps at most the first 100 characters
     * and runs them through AndroidEmoji.ensure, so a 150-character text yields its first 100.
     */
    public Spannable getContentSummary(TextMessage data) {
        if (data == null) {
            return null;
        }

        if (data.getContent() == null) {
            return null;
        }
        String content = data.getContent();
        if (data.getContent().length() > 100) {
            content = content.substring(0, 100);
        }
        return new SpannableString(AndroidEmoji.ensure(content));
    }

    @Override
    public void onItemClick(View view, int i, UnclekonDateMessage unclekonDateMessage, UIMessage uiMessage) {

    }

    @Override
    public void bindView(View v, int position, UnclekonDateMessage content, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The cast only works if rl_base's parent in item_message_text is a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rl_base.getLayoutParams();
        // Each branch sets background, margins and text colour, so a row reused from the other
        // direction keeps none of its old styling. Margins run left, top, right, bottom, so sent
        // bubbles get the wide margins_base_40 gap on the left and received bubbles get it on the
        // right.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rl_base.setBackgroundResource(R.drawable.bg_radius_blue62a8fd_rectangle10);
            params.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_40)
                    ,(int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16)
                    ,(int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6)
                    ,0);
            holder.tv_message.setTextColor(MyApp.getContext().getResources().getColor(R.color.white));
        }
        else {
            holder.rl_base.setBackgroundResource(R.drawable.bg_radius_white_rectangle10);
            params.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6)
                    , (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16)
                    , (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_40)
                    ,0);
            holder.tv_message.setTextColor(MyApp.getContext().getResources().getColor(R.color.black43424a));
        }
        // Setting the params back is what applies the changed margins at the next layout.
        holder.rl_base.setLayoutParams(params);

        holder.tv_message.setText(content.getShowContent());


    }


    @Override
    public void onItemLongClick(View view, int i, UnclekonDateMessage unclekonDateMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(UnclekonDateMessage unclekonDateMessage) {
        // The conversation list preview is this fixed label, whatever the message holds.
        return new SpannableString("[约会]");
    }
}
