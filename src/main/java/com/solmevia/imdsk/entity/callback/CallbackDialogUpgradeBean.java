/*
 * Holds a title, a download string, and the content as a list of strings kept in the given order;
 * the list may be null or empty.
 */
package com.solmevia.imdsk.entity.callback;

import java.util.List;

public class CallbackDialogUpgradeBean {
    private List<String> content;
    private String download;
    private String title;

    public List<String> getContent() { return content; }
    public void setContent(List<String> content) { this.content = content; }
    public String getDownload() { return download; }
    public void setDownload(String download) { this.download = download; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
