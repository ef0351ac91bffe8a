/*
 * Adds a new ImageWatcher as the last child of the activity's content view, sized to fill it, so
 * it is drawn after the screen's own layout. The watcher is returned for the caller to show
 * pictures with.
 */
package com.solmevia.imdsk.control;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;

import java.util.List;

/**
 * Creates the full-screen picture viewer of a screen that has none in its layout.
 */
public class ImageWatcherUtil {

    /** 新建ImageWatcher并铺满activity的内容区域, listener可为null */
    public static ImageWatcher getImageWatcher(Activity activity, ImageWatcher.OnPictureLongPressListener listener) {
        ImageWatcher watcher = new ImageWatcher(activity);
        watcher.setOnPictureLongPressListener(listener);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Each call adds one more watcher to the content view.
        content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return watcher;
    }

    /**
     * Screens implement it to open the viewer for a tapped picture, passing the list that picture
     * belongs to and its index.
     */
    public interface IOnShowImageWatcherClicklistener {
        /** albums可为null */
        void OnShowImageWatcherClick(ImageView clicked, List<ImageView> imageViews, List<AlbumBean> albums, int position);
    }
}
