// Stand-in for RongCloud IMKit's RongUserInfoManager: the user info cache. On a miss it asks the app's
// UserInfoProvider once per user; the app answers later through RongIM.refreshUserInfoCache.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {
    private static RongUserInfoManager sInstance = new RongUserInfoManager();
    private final Map<String, UserInfo> mCache = new HashMap<>();
    private final Set<String> mAsked = new HashSet<>();
    private RongIM.UserInfoProvider mProvider;
    private boolean mCacheProvided;

    public static RongUserInfoManager getInstance() {
        return sInstance;
    }

    /** Empties the cache (RongIM.init). */
    public static void init() {
        sInstance = new RongUserInfoManager();
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheUserInfo) {
        mProvider = provider;
        mCacheProvided = cacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo info = userId == null ? null : mCache.get(userId);
            if (info != null || userId == null || mProvider == null || !mAsked.add(userId)) return info;
            provider = mProvider;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && mCacheProvided) setUserInfo(info);
        return info;
    }

    public synchronized void setUserInfo(UserInfo info) {
        mCache.put(info.getUserId(), info);
    }
}
