/*
 * Holds a label, a function name and untyped function data; funcData is an Object, so its runtime
 * type must be checked before a cast.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackPickBean {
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
