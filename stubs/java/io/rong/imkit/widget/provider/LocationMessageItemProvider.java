// Stand-in for RongCloud IMKit's LocationMessageItemProvider: a bubble with the place name.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

@ProviderTag(messageContent = LocationMessage.class)
public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {
    public LocationMessageItemProvider() {
    }

    /**
     * A plain text bubble with no map image, and clicks do nothing; RongCloud's provider shows a
     * map snapshot and opens the location on click.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        return Bubble.text(context);
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        TextView view = (TextView) v;
        Bubble.paint(view, message.getMessageDirection() == Message.MessageDirection.SEND);
        view.setText("[位置] " + content.getPoi());
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return new SpannableString("[位置]");
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}
