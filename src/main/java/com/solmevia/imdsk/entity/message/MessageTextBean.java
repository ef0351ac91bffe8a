/*
 * Carries a text message as two strings, content and extra, with an empty constructor and one that
 * sets both.
 */
package com.solmevia.imdsk.entity.message;

/** Chat-content sync bean (JSON both ways through JsonManager). */
public class MessageTextBean {
    private String content;
    private String extra;

    /**
     * Leaves both fields null.
     */
    public MessageTextBean() {}
    public MessageTextBean(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
