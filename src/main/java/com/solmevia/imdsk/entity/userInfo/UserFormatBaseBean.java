/*
 * Describes one form field through field, form, type and value strings plus an inner Object.
 */
package com.solmevia.imdsk.entity.userInfo;

public class UserFormatBaseBean {
    private String field;
    private String form;
    /**
     * inner is typed Object, so readers must check it or cast it to the type they expect.
     */
    private Object inner;
    private String type;
    private String value;

    public String getField() { return field; }
    public void setField(String field) { this.field = field; }
    public String getForm() { return form; }
    public void setForm(String form) { this.form = form; }
    public Object getInner() { return inner; }
    public void setInner(Object inner) { this.inner = inner; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
