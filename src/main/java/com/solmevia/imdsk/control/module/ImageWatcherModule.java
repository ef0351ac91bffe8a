package com.solmevia.imdsk.control.module;

import android.content.Context;

import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;

/**
 * Sets up a picture viewer that comes from a layout: the caller hears when it closes and when
 * another picture is selected.
 */
public class ImageWatcherModule {

    public static void initImageWatcher(Context context, ImageWatcher watcher,
                                        ImageWatcher.IOnPictureWatcherChangeStatusListener listener) {
        watcher.setIOnPictureWatcherChangeStatusListener(listener);
    }
}
