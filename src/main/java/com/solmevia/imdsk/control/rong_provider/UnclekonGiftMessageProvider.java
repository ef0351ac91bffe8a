/*
 * Renders custom gift messages in the RongIM chat list; the ProviderTag binds this provider to
 * UnclekonGiftMessage. newView inflates the gift row and keeps its five views in a ViewHolder tag.
 * bindView reads that tag back, picks a blue or white bubble and margins by direction, and shows
 * one text and one gift image on opposite sides. The image is loaded through GlideImageLoader with
 * mWidth as both width and height, and the conversation list shows a fixed gift label.
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.rong_message.UnclekonGiftMessage;
import com.solmevia.imdsk.view.custom.EmojiTextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = UnclekonGiftMessage.class, showReadState = true)
public class UnclekonGiftMessageProvider extends IContainerItemProvider.MessageProvider<UnclekonGiftMessage> {

    private static final String TAG = UnclekonGiftMessageProvider.class.getSimpleName();
    /**
     * Read once per provider instance from the application context, so MyApp's context must
     * already exist when the provider is constructed.
     */
    private int mWidth = (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_92);
    /**
     * Holds paired left and right views; bindView makes exactly one view of each pair visible.
     */
    private static class ViewHolder {
        EmojiTextView tv_text_left;
        ImageView iv_gift_left;

        EmojiTextView tv_text_right;
        ImageView iv_gift_right;

        RelativeLayout rl_base;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_gift, null);
        ViewHolder holder = new ViewHolder();
        holder.iv_gift_left = (ImageView) view.findViewById(R.id.iv_item_message_gift_left);
        holder.iv_gift_right = (ImageView) view.findViewById(R.id.iv_item_message_gift_right);
        holder.tv_text_left = (EmojiTextView) view.findViewById(R.id.tv_item_message_gift_text_left);
        holder.tv_text_right = (EmojiTextView) view.findViewById(R.id.tv_item_message_gift_text_right);
        holder.rl_base = (RelativeLayout) view.findViewById(R.id.rl_item_message_gift_base);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, UnclekonGiftMessage unclekonGiftMessage, UIMessage data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The cast only works if rl_base's parent in item_message_gift is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_base.getLayoutParams();
        // Sent messages show the sender text on the right and the image on the left, with the wide
        // margins_base_44 gap on the left; received messages mirror this. Both branches set all
        // four visibilities, so a reused row never shows both sides at once.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rl_base.setBackgroundResource(R.drawable.bg_radius_blue62a8fd_rectangle10);
            params.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_44)
                    ,(int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16)
                    ,(int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6)
                    ,0);
            holder.tv_text_right.setText(unclekonGiftMessage.getSendContent());
            holder.tv_text_right.setVisibility(View.VISIBLE);
            holder.tv_text_left.setVisibility(View.GONE);
            holder.iv_gift_right.setVisibility(View.GONE);
            holder.iv_gift_left.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithOutPlace(MyApp.getContext(), unclekonGiftMessage.getImageUrl()
                    , holder.iv_gift_left
                    , mWidth
                    , mWidth);
        }
        else {
            holder.rl_base.setBackgroundResource(R.drawable.bg_radius_white_rectangle10);
            params.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6)
                    , (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16)
                    , (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_44)
                    ,0);
            holder.iv_gift_right.setVisibility(View.VISIBLE);
            holder.iv_gift_left.setVisibility(View.GONE);
            GlideImageLoader.loadWithOutPlace(MyApp.getContext(), unclekonGiftMessage.getImageUrl()
                    , holder.iv_gift_right
                    , mWidth
                    , mWidth);
            // Received rows show getReceiveContent rather than the sent text, so the same gift
            // reads differently for each party.
            holder.tv_text_left.setText(unclekonGiftMessage.getReceiveContent());
            holder.tv_text_left.setVisibility(View.VISIBLE);
            holder.tv_text_right.setVisibility(View.GONE);
        }
        // Reapplies the params so the new margins take effect.
        holder.rl_base.setLayoutParams(params);
    }

    @Override
    public Spannable getContentSummary(UnclekonGiftMessage unclekonGiftMessage) {
        // Gift messages appear in the conversation list as this fixed label.
        return new SpannableString("[礼物]");
    }

    @Override
    public void onItemClick(View view, int i, UnclekonGiftMessage unclekonGiftMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, UnclekonGiftMessage content, UIMessage message) {

    }
}
