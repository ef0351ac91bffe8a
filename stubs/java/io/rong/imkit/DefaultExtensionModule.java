// Stand-in for RongCloud IMKit's DefaultExtensionModule: the module RongIM.init registers; it offers
// the image plugin and no emoticon tab of its own (the lists are new and may be added to).
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    public DefaultExtensionModule() {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new ImagePlugin());
        return plugins;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>();
    }
}
