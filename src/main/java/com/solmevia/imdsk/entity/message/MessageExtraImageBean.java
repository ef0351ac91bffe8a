/*
 * Message extra carrying one image URL string; the no-argument constructor leaves it null until
 * setDskImageUrl is called, and neither constructor checks the value.
 */
package com.solmevia.imdsk.entity.message;

public class MessageExtraImageBean extends MessageExtraBean {


    private String dskImageUrl;


    public MessageExtraImageBean(String dskImageUrl) {
        this.dskImageUrl = dskImageUrl;
    }

    public MessageExtraImageBean() {
    }


    public String getDskImageUrl() {
        return dskImageUrl;
    }

    public void setDskImageUrl(String dskImageUrl) {
        this.dskImageUrl = dskImageUrl;
    }
}
