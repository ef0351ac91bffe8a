// Stand-in for RongCloud's io.rong.common.FileUtils: a named folder under the app's cache directory.
package io.rong.common;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String getCachePath(Context context, String dirName) {
        File base = context.getExternalCacheDir();
        File dir = new File(base != null ? base : context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
