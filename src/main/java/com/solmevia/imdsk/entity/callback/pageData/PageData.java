/*
 * Holds a page name, an untyped page payload and an int closeWin, with getters and setters only;
 * pageData must be type-checked before a cast.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageData {
    private int closeWin;
    private Object pageData;
    private String pageName;

    public int getCloseWin() { return closeWin; }
    public void setCloseWin(int closeWin) { this.closeWin = closeWin; }
    public Object getPageData() { return pageData; }
    public void setPageData(Object pageData) { this.pageData = pageData; }
    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }
}
