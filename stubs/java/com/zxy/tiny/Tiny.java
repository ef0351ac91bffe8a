// Stand-in for the Tiny image compression library (com.zxy.tiny): decodes each source with BitmapFactory,
// scales it down so the longer side is at most MAX_SIDE px, writes a JPEG (options.quality, or the options'
// outfile / a cache file), on a worker thread; callbacks run on the main thread.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tiny {
    private static final int MAX_SIDE = 1280;
    private static final int DEFAULT_QUALITY = 76;
    private static final Tiny sInstance = new Tiny();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private Application mApp;
    private int mFileIndex;

    public static Tiny getInstance() {
        return sInstance;
    }

    public void init(Application app) {
        mApp = app;
    }

    public Job source(String path) {
        return new Job(new String[]{path});
    }

    public Job source(String[] paths) {
        return new Job(paths);
    }

    public static class FileCompressOptions {
        public int quality;
        public String outfile;
    }

    /** asFile/batchAsFile -> withOptions -> compress/batchCompress */
    public class Job {
        private final String[] mPaths;
        private FileCompressOptions mOptions = new FileCompressOptions();

        Job(String[] paths) {
            mPaths = paths;
        }

        public Job asFile() {
            return this;
        }

        public Job batchAsFile() {
            return this;
        }

        public Job withOptions(FileCompressOptions options) {
            if (options != null) mOptions = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String out = null;
                    Throwable error = null;
                    try {
                        out = compressFile(mPaths[0], mOptions.quality, mOptions.outfile);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String outfile = out;
                    final Throwable t = error;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.callback(t == null, outfile, t);
                        }
                    });
                }
            });
        }

        public void batchCompress(final FileBatchCallback callback) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final String[] outfiles = new String[mPaths.length];
                    Throwable error = null;
                    for (int i = 0; i < mPaths.length; i++) {
                        try {
                            outfiles[i] = compressFile(mPaths[i], mOptions.quality, null);
                        } catch (Throwable t) {
                            if (error == null) error = t;
                        }
                    }
                    final Throwable t = error;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.callback(t == null, outfiles, t);
                        }
                    });
                }
            });
        }
    }

    private String compressFile(String path, int quality, String outfile) throws IOException {
        if (path == null || !new File(path).isFile()) throw new IOException("no such image file: " + path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) throw new IOException("cannot decode image: " + path);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File out = outfile != null && outfile.length() > 0 ? new File(outfile) : newCacheFile();
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality > 0 && quality <= 100 ? quality : DEFAULT_QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private synchronized File newCacheFile() {
        File dir = new File(mApp != null ? mApp.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "tiny");
        return new File(dir, "tiny_" + System.currentTimeMillis() + "_" + (mFileIndex++) + ".jpg");
    }
}
