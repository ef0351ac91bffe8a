/*
 * Holds share settings: title, intro, image and URL strings, a list of share style strings, and a
 * callback URL with a list of PostdataBean key-value pairs. It is not Parcelable itself, though
 * its PostdataBean items are.
 */
package com.solmevia.imdsk.entity.shareModule;

import com.solmevia.imdsk.entity.net.PostdataBean;

import java.util.List;

public class ModuleShareBean {
    private String callbackUrl;
    /**
     * Reuses the PostdataBean pair type that RequestBean uses for post data; the list is held by
     * reference.
     */
    private List<PostdataBean> callbackVar;
    private String shareImage;
    private String shareIntro;
    /**
     * Null, not empty, until it is set.
     */
    private List<String> shareStyle;
    private String shareTitle;
    private String shareUrl;

    public String getCallbackUrl() { return callbackUrl; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public List<PostdataBean> getCallbackVar() { return callbackVar; }
    public void setCallbackVar(List<PostdataBean> callbackVar) { this.callbackVar = callbackVar; }
    public String getShareImage() { return shareImage; }
    public void setShareImage(String shareImage) { this.shareImage = shareImage; }
    public String getShareIntro() { return shareIntro; }
    public void setShareIntro(String shareIntro) { this.shareIntro = shareIntro; }
    public List<String> getShareStyle() { return shareStyle; }
    public void setShareStyle(List<String> shareStyle) { this.shareStyle = shareStyle; }
    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
}
