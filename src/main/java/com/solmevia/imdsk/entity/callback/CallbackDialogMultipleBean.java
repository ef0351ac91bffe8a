/*
 * Holds a message and a list of buttons, each carrying a label, an int style and a
 * BaseCallBackBean callback; the list keeps the order it was given in.
 */
package com.solmevia.imdsk.entity.callback;

import java.util.List;

public class CallbackDialogMultipleBean {
    private List<ButtonBean> button;
    private String msg;

    public List<ButtonBean> getButton() { return button; }
    public void setButton(List<ButtonBean> button) { this.button = button; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public static class ButtonBean {
        /**
         * May be null; a caller must check before invoking anything on it.
         */
        private BaseCallBackBean callback;
        private String label;
        private int style;

        public BaseCallBackBean getCallback() { return callback; }
        public void setCallback(BaseCallBackBean callback) { this.callback = callback; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public int getStyle() { return style; }
        public void setStyle(int style) { this.style = style; }
    }
}
