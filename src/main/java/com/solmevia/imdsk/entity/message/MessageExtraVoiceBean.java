/*
 * Message extra carrying one voice URL string; the no-argument constructor leaves it null until
 * setDskVoiceUrl is called, and neither constructor checks the value.
 */
package com.solmevia.imdsk.entity.message;

public class MessageExtraVoiceBean extends MessageExtraBean {



    private String dskVoiceUrl;

    public MessageExtraVoiceBean(String dskVoiceUrl) {
        this.dskVoiceUrl = dskVoiceUrl;
    }

    public MessageExtraVoiceBean() {
    }

    public String getDskVoiceUrl() {
        return dskVoiceUrl;
    }

    public void setDskVoiceUrl(String dskVoiceUrl) {
        this.dskVoiceUrl = dskVoiceUrl;
    }
}
