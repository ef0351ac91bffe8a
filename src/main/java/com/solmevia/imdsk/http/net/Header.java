/*
 * Gives a NameValuePair the type of a header; it adds no fields or behavior.
 */
package com.solmevia.imdsk.http.net;

public class Header extends NameValuePair {
    public Header(String name, String value) {
        super(name, value);
    }
}
