/*
 * Renders voice messages in the chat list and plays them. newView builds a FrameLayout around one
 * TextView kept as the root's tag, and bindView and onItemClick read it back from there. The
 * provider shares one MediaPlayer at a time together with the playing message, its bubble and its
 * duration. onItemClick starts playback, stop releases the player and resets the bubble label, and
 * bindView moves or drops the playing bubble as list rows are recycled.
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import pers.genda.util.CLog;

/**
 * 处理语音消息: a bubble with the duration that grows with it; a tap plays the voice file, a
 * second tap (or a tap on another voice) stops it.
 */
@ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
public class MyVoiceMessageProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    private static final String TAG = "MyVoiceMessageProvider";

    /**
     * Used for resources and as the MediaPlayer data-source context, instead of the context passed
     * to each call.
     */
    private final Context mContext;
    /**
     * Non-null only while a voice plays; bindView and onItemClick treat a message as playing only
     * when this is set.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The bubble whose label stop resets; bindView moves it to whichever row currently shows the
     * playing message, or clears it.
     */
    private TextView mPlayingView;
    /**
     * Seconds that stop writes back into the label of mPlayingView.
     */
    private int mPlayingDuration;
    /**
     * Compared by reference with the UIMessage given to bindView and onItemClick, so it matches
     * only that same object.
     */
    private UIMessage mPlayingMessage;

    public MyVoiceMessageProvider(Context context) {
        mContext = context;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        FrameLayout root = new FrameLayout(context);
        TextView tv_voice = new TextView(context);
        // Horizontal padding is the margins_base_16 dimension, and vertical padding is half of it.
        int pad = (int) context.getResources().getDimension(R.dimen.margins_base_16);
        tv_voice.setPadding(pad, pad / 2, pad, pad / 2);
        tv_voice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(tv_voice, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The TextView is stored as the root's tag so that later calls reach it without a view
        // lookup.
        root.setTag(tv_voice);
        return root;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        TextView tv_voice = (TextView) v.getTag();
        // The cast holds because newView adds the TextView with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv_voice.getLayoutParams();
        int margin = (int) mContext.getResources().getDimension(R.dimen.margins_base_6);
        int top = (int) mContext.getResources().getDimension(R.dimen.margins_base_16);
        // 时长越长气泡越宽, 60秒封顶
        int duration = content.getDuration();
        // Minimum width in dp is 60 plus two per second: a 10-second clip gives 80dp, or 160px at
        // density 2.0, and anything from 60 seconds up gives 180dp.
        tv_voice.setMinWidth((int) (mContext.getResources().getDisplayMetrics().density * (60 + Math.min(duration, 60) * 2)));
        // Each branch sets gravity, margins, background and text colour, so a recycled view keeps
        // no styling from the other direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            lp.gravity = Gravity.END;
            lp.setMargins(0, top, margin, 0);
            tv_voice.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            tv_voice.setBackgroundResource(R.drawable.bg_radius_blue62a8fd_rectangle10);
            tv_voice.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            lp.gravity = Gravity.START;
            lp.setMargins(margin, top, 0, 0);
            tv_voice.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tv_voice.setBackgroundResource(R.drawable.bg_radius_white_rectangle10);
            tv_voice.setTextColor(mContext.getResources().getColor(R.color.black43424a));
        }
        tv_voice.setLayoutParams(lp);
        // If a recycled view that showed the playing message is now bound to another message, it
        // leaves mPlayingView so stop will not relabel the wrong row; the view now bound to the
        // playing message takes over instead.
        boolean playing = mMediaPlayer != null && message == mPlayingMessage;
        if (playing) {
            mPlayingView = tv_voice;
        } else if (tv_voice == mPlayingView) {
            mPlayingView = null;
        }
        tv_voice.setText(label(playing, duration));
    }

    private static String label(boolean isPlaying, int duration) {
        // Picks a different leading symbol for playing and idle, then the seconds followed by two
        // apostrophes, so a 5-second clip ends in 5''.
        return (isPlaying ? "\u25A0 " : "\u25B6 ") + duration + "''";
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        // The conversation-list summary is a fixed label whatever the message holds.
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        TextView tv_voice = (TextView) view.getTag();
        // Computed before stop clears the player, so tapping the row that is playing only stops
        // it.
        boolean wasPlaying = tv_voice != null && mMediaPlayer != null && message == mPlayingMessage;
        // Ends any current playback first, so at most one player exists and tapping another voice
        // stops the previous one.
        stop();
        // With no content, no uri or no bubble, the tap leaves nothing playing.
        if (wasPlaying || content == null || content.getUri() == null || tv_voice == null) {
            return;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, content.getUri());
            int duration = content.getDuration();
            // When the clip ends, stop releases the player and puts the idle label back.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            // prepare is the synchronous MediaPlayer call and returns once the source is ready;
            // start follows it.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // State is recorded only after start succeeds. mPlayingMessage is never cleared, but
            // after stop the null player makes every playing check false.
            mPlayingView = tv_voice;
            mPlayingDuration = duration;
            mPlayingMessage = message;
            tv_voice.setText(label(true, duration));
        } catch (Exception e) {
            CLog.e(TAG, "play voice failed " + e);
            stop();
        }
    }

    /** 停止播放, 恢复正在播放的气泡 */
    private void stop() {
        // MediaPlayer.stop throws IllegalStateException in some states; it is ignored so that
        // release always runs.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mMediaPlayer.release();
            // Nulling the player is what makes bindView and onItemClick treat nothing as playing.
            mMediaPlayer = null;
        }
        if (mPlayingView != null) {
            // Resets the bubble with the stored duration, then drops the reference so a second
            // stop does nothing.
            mPlayingView.setText(label(false, mPlayingDuration));
            mPlayingView = null;
        }
    }
}
