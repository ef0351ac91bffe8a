/*
 * Describes a dialog with a title, a message and two buttons. CancelBean and EnterBean each hold a
 * label, a function name and untyped function data, and EnterBean adds an int style. Either button
 * field may be null, so callers must check before reading a button's label or function.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackDialogBean {
    private CancelBean cancel;
    private EnterBean enter;
    private String msg;
    private String title;

    public CancelBean getCancel() { return cancel; }
    public void setCancel(CancelBean cancel) { this.cancel = cancel; }
    public EnterBean getEnter() { return enter; }
    public void setEnter(EnterBean enter) { this.enter = enter; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public static class CancelBean {
        /**
         * Object-typed payload whose runtime type is decided by whoever sets it; read it with a
         * type check before casting.
         */
        private Object funcData;
        private String funcName;
        private String label;

        public Object getFuncData() { return funcData; }
        public void setFuncData(Object funcData) { this.funcData = funcData; }
        public String getFuncName() { return funcName; }
        public void setFuncName(String funcName) { this.funcName = funcName; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
    }

    public static class EnterBean {
        private Object funcData;
        private String funcName;
        private String label;
        /**
         * An int whose values are not interpreted here; CancelBean has no such field, so only the
         * enter button carries a style.
         */
        private int style;

        public Object getFuncData() { return funcData; }
        public void setFuncData(Object funcData) { this.funcData = funcData; }
        public String getFuncName() { return funcName; }
        public void setFuncName(String funcName) { this.funcName = funcName; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public int getStyle() { return style; }
        public void setStyle(int style) { this.style = style; }
    }
}
