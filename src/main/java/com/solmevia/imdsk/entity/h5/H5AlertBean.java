/*
 * Describes an alert with a title, a text and a list of buttons. Each button has a title, a type
 * and content, all strings, and the bean only stores them.
 */
package com.solmevia.imdsk.entity.h5;

import java.util.List;

public class H5AlertBean {
    /**
     * The getter returns the stored list itself, which may be null or empty; nothing here limits
     * the number of buttons.
     */
    private List<ButtonsBean> buttons;
    private String text;
    private String title;

    public List<ButtonsBean> getButtons() { return buttons; }
    public void setButtons(List<ButtonsBean> buttons) { this.buttons = buttons; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public static class ButtonsBean {
        private String content;
        private String title;
        /**
         * type is a free string; the set of values is not fixed in this class.
         */
        private String type;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }
}
