// Stand-in for RongCloud IMKit's VoiceMessageItemProvider: a bubble with the length; a tap plays it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {
    private MediaPlayer mPlayer;

    public VoiceMessageItemProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return Bubble.text(context);
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        TextView view = (TextView) v;
        Bubble.paint(view, message.getMessageDirection() == Message.MessageDirection.SEND);
        view.setText(content.getDuration() + "″");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[语音]");
    }

    /** Plays the voice; a tap while playing stops it. */
    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            return;
        }
        mPlayer = MediaPlayer.create(view.getContext(), content.getUri());
        if (mPlayer == null) return;
        mPlayer.setOnCompletionListener(player -> {
            player.release();
            mPlayer = null;
        });
        mPlayer.start();
    }
}
