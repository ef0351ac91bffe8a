/*
 * Holds an editable text entry: its current content, hint text and an integer limit.
 */
package com.solmevia.imdsk.entity.template;

public class TemplateEditBean {
    private String content;
    private String hint;
    private int limit;

    public TemplateEditBean() {}
    /**
     * The empty constructor leaves limit at 0. Nothing here checks content against limit.
     */
    public TemplateEditBean(String content, String hint, int limit) {
        this.content = content;
        this.hint = hint;
        this.limit = limit;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
}
