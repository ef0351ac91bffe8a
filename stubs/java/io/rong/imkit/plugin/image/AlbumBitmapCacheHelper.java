// Stand-in for RongCloud IMKit's AlbumBitmapCacheHelper: decodes album images off the main thread into
// a memory cache; a decoded image is handed back only while its path is still on the show list.
package io.rong.imkit.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AlbumBitmapCacheHelper {
    private static AlbumBitmapCacheHelper sInstance;
    private final Set<String> mShowList = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static AlbumBitmapCacheHelper getInstance() {
        if (sInstance == null) sInstance = new AlbumBitmapCacheHelper();
        return sInstance;
    }

    public void removePathFromShowlist(String path) {
        mShowList.remove(path);
    }

    public void addPathToShowlist(String path) {
        mShowList.add(path);
    }

    /** The cached image, or null and a later callback (width/height 0: at most 1080 px a side). */
    public Bitmap getBitmap(final String path, final int width, final int height, final ILoadImageCallback callback, final Object... extra) {
        final String key = path + "_" + width + "x" + height;
        Bitmap cached = mCache.get(key);
        if (cached != null) return cached;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            if (!mShowList.contains(path)) return;
            final Bitmap bitmap = decode(path, width > 0 ? width : 1080, height > 0 ? height : 1080);
            if (bitmap != null) mCache.put(key, bitmap);
            mMainHandler.post(() -> {
                if (mShowList.contains(path) && callback != null) callback.onLoadImageCallBack(bitmap, path, extra);
            });
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objs);
    }
}
