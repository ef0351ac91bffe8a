/*
 * Holds a single photo id string, null until setPhoto_id runs.
 */
package com.solmevia.imdsk.entity.uploadModule;

public class UploadModuleDataAlbumBean {
    private String photo_id;

    public String getPhoto_id() { return photo_id; }
    public void setPhoto_id(String photo_id) { this.photo_id = photo_id; }
}
