// Stand-in for RongCloud IMKit's RongContext: the kit's application context, holding the message
// templates (one MessageProvider per message type) and the conversation screen's behaviour listener.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.HashMap;
import java.util.Map;

public class RongContext extends ContextWrapper {
    private static RongContext sInstance;
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> mTemplates = new HashMap<>();
    private RongIM.ConversationBehaviorListener mConversationBehaviorListener;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        sInstance = new RongContext(context);
    }

    public static RongContext getInstance() {
        return sInstance;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return mConversationBehaviorListener;
    }

    void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        mConversationBehaviorListener = listener;
    }

    /** A later provider for the same type (its @ProviderTag) replaces the earlier one. */
    void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        mTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider for this content class or its nearest superclass; null if none. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            IContainerItemProvider.MessageProvider<?> provider = mTemplates.get(c);
            if (provider != null) return provider;
        }
        return null;
    }
}
