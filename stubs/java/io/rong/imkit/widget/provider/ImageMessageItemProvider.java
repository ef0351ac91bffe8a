// Stand-in for RongCloud IMKit's ImageMessageItemProvider: the image's thumbnail.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    public ImageMessageItemProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(Bubble.dp(context, 120));
        view.setMaxHeight(Bubble.dp(context, 160));
        return view;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        Glide.with(v).load(content.getThumUri()).into((ImageView) v);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    /**
     * A tap does nothing in this stub, unlike the kit's provider, which opens the picture in a
     * full-screen viewer.
     */
    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
    }
}
