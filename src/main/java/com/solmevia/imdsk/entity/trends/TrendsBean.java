/*
 * Holds one trends entry as an object id string, a video flag and an AlbumBean. All three are set
 * through setters after the implicit no-argument constructor; until then the flag reads false and
 * the others read null.
 */
package com.solmevia.imdsk.entity.trends;

import com.solmevia.imdsk.entity.global.AlbumBean;

public class TrendsBean {

    private String obj_id;
    private boolean is_video;

    private AlbumBean album;


    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public boolean is_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }
}
