/*
 * Holds a single text string, with a getter and setter only.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackCopyBean {
    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
