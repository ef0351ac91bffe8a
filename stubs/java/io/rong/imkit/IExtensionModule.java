// Stand-in for RongCloud IMKit's IExtensionModule: supplies the plugins and emoticon tabs of the input bar.
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    void onAttachedToExtension(RongExtension extension);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IEmoticonTab> getEmoticonTabs();
}
