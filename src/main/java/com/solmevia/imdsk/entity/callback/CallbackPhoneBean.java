/*
 * Holds a single phone string, stored as text without validation.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackPhoneBean {
    private String phone;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
