/*
 * Holds an is_refresh int, an int limit, a placeholder and a title; limit is stored as given, with
 * no check against zero or negative values, and the bean is not Parcelable.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageDataChatHelloEditBean {
    private int is_refresh;
    private int limit;
    private String placeholder;
    private String title;

    public int getIs_refresh() { return is_refresh; }
    public void setIs_refresh(int is_refresh) { this.is_refresh = is_refresh; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public String getPlaceholder() { return placeholder; }
    public void setPlaceholder(String placeholder) { this.placeholder = placeholder; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
