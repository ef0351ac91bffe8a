/*
 * Stores bitmaps on disk as PNG files in an ACache folder under the app cache directory, one file
 * per key. Each key is hashed with MD5 to form the file name, so get, put and remove on the same
 * key all use the same file. Each get(Context) call builds a new instance whose only state is that
 * directory.
 */
package com.solmevia.imdsk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pers.genda.util.MD5;

/**
 * 磁盘缓存：每个 key 一个文件，放在 cacheDir/ACache 下
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // mkdirs returns false when the folder already exists, which is the usual case, so its
        // result is not checked.
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public Bitmap getAsBitmap(String key) {
        File file = file(key);
        // Returns null when no file exists for the key; decodeFile also returns null when the file
        // cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void put(String key, Bitmap value) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file(key));
            // The quality value is ignored for PNG, which is lossless; an existing file for the
            // same key is overwritten.
            value.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(mDir, MD5.getMD5(key));
    }
}
