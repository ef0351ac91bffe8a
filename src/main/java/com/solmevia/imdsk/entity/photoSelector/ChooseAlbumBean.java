/*
 * One selectable photo or video entry, tagged by type with TYPE_PHOTO or TYPE_VIDEO. Paths compare
 * without regard to letter case, and natural ordering puts the latest createTime first.
 */
package com.solmevia.imdsk.entity.photoSelector;

public class ChooseAlbumBean implements Comparable<ChooseAlbumBean> {

    public static final int TYPE_PHOTO = 115;
    public static final int TYPE_VIDEO = 117;
    public String path;
    public String coverPath;
    public boolean isSeclect = false;
    public int type;
    public int videoId;//当媒体类型 是视频的话 存这个变量
    public int videoWidth;//当媒体类型 是视频的话 存这个变量
    public int videoHeight;//当媒体类型 是视频的话 存这个变量
    public int duration;//当媒体类型 是视频的话 存这个变量
    public long createTime;//针对视频 存一个创建时间 排序用
    public int position;

    @Override
    public boolean equals(Object o) {
        try {
            ChooseAlbumBean other = (ChooseAlbumBean) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {

            e.printStackTrace();
        }
        return super.equals(o);
    }

    /**
     * Each char is folded through upper and then lower case, as equalsIgnoreCase does, so "A.JPG"
     * and "a.jpg" are equal and also hash alike.
     */
    @Override
    public int hashCode() {
        if (path == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < path.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
        }
        return h;
    }

    // newest first
    @Override
    public int compareTo(ChooseAlbumBean o) {
        // The arguments are swapped: for createTime 200 against 100 this returns Long.compare(100,
        // 200) = -1, so the 200 item sorts ahead.
        return Long.compare(o.createTime, this.createTime);
    }
}
