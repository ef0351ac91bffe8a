/*
 * Folder of ChooseAlbumBean items with a name, path and cover; equality and hashing use the path
 * alone.
 */
package com.solmevia.imdsk.entity.photoSelector;

import android.text.TextUtils;

import java.util.List;

public class AlbumFolderBean {

    public String name;
    public String path;
    public ChooseAlbumBean cover;
    public List<ChooseAlbumBean> images;

    @Override
    public boolean equals(Object o) {
        try {
            AlbumFolderBean other = (AlbumFolderBean) o;
            return TextUtils.equals(other.path, path);
        } catch (ClassCastException e) {

            e.printStackTrace();
        }
        return super.equals(o);
    }

    /**
     * A null path gives 0, which matches equals, where TextUtils.equals treats two null paths as
     * equal.
     */
    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
