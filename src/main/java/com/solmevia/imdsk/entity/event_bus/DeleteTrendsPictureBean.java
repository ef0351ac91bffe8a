package com.solmevia.imdsk.entity.event_bus;

/** EventBus event: a picture was removed from the trends being published. */
public class DeleteTrendsPictureBean {
    private String path;

    public DeleteTrendsPictureBean() {}
    public DeleteTrendsPictureBean(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
