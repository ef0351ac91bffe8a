/*
 * Creates a GIF from a video on a new background thread per call and reports success or failure on
 * the main thread. Both public entry points share make, differing only in which GifMakeUtil method
 * runs and which callback is told. The resulting path is kept in a shared volatile field read
 * through getPreViewFile.
 */
package com.solmevia.imdsk.util.gif;

import android.os.Handler;
import android.os.Looper;

import pers.genda.util.MD5;

/**
 * 在后台线程用 GifMakeUtil 由视频做 GIF，完成后在主线程回调 IGifMakeView.finishCreate；
 * 生成的 GIF 路径由 getPreViewFile() 取得
 */
public class GifMakePresenter {

    private IGifMakeView mView;
    /**
     * Volatile because the worker thread writes it and the main thread reads it; with several jobs
     * running it holds the path from whichever succeeded last.
     */
    private volatile String mPreViewFile;

    public GifMakePresenter() {
    }

    public GifMakePresenter(IGifMakeView view) {
        mView = view;
    }

    public void createGif(String videoPath, int fps, int width, int height) {
        make(videoPath, fps, width, height, false, mView);
    }

    public void createGifForSize(String videoPath, int fps, int width, int height, IGifMakeView callback) {
        make(videoPath, fps, width, height, true, callback);
    }

    public String getPreViewFile() {
        return mPreViewFile;
    }

    private void make(final String videoPath, final int fps, final int width, final int height,
                      final boolean forSize, final IGifMakeView callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    // Mixing in the current time gives a different name for each run on the same
                    // video, except for runs in the same millisecond.
                    String name = MD5.getMD5(videoPath + System.currentTimeMillis());
                    mPreViewFile = forSize ? GifMakeUtil.createGifForSize(name, videoPath, fps, width, height)
                            : GifMakeUtil.createGif(name, videoPath, fps, width, height);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                final boolean result = success;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The no-argument constructor leaves mView null, so createGif then reports
                        // to no one.
                        if (callback != null) {
                            callback.finishCreate(result);
                        }
                    }
                });
            }
        }, "gif-make").start();
    }
}
