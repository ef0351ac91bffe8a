/*
 * Holds a notification message as two strings, message and extra.
 */
package com.solmevia.imdsk.entity.message;

public class MessageNotifBean {
    private String extra;
    private String message;

    public MessageNotifBean() {}
    /**
     * Takes message first and then extra, the reverse of the field order.
     */
    public MessageNotifBean(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
