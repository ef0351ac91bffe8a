/*
 * Message extra carrying one address string, which is null after the no-argument constructor until
 * setAddress runs; nothing checks its format.
 */
package com.solmevia.imdsk.entity.message;

public class MessageExtraLocationBean extends MessageExtraBean {


    private String address;


    public MessageExtraLocationBean(String address) {
        this.address = address;
    }

    public MessageExtraLocationBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
