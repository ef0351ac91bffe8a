package com.solmevia.imdsk.adapter;

import android.content.Context;

import com.solmevia.imdsk.adapter.album.AlbumFolderAdapter;

/**
 * Folder list of the image selector popup (ImageSelectorPopupWindow): the album folder list with
 * its "all" row first.
 */
public class FolderAdapter extends AlbumFolderAdapter {

    /** showType: 100 全部照片, 200 全部视频, 300 全部图片 */
    public FolderAdapter(Context context, int showType) {
        super(context, showType);
    }
}
