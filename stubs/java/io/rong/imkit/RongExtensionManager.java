// Stand-in for RongCloud IMKit's RongExtensionManager: the registered input-bar modules, in order.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager sInstance = new RongExtensionManager();
    private final List<IExtensionModule> mModules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return sInstance;
    }

    /** A copy: callers may (un)register while going through it. */
    public synchronized List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(mModules);
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        if (!mModules.contains(module)) mModules.add(module);
    }

    public synchronized void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }
}
