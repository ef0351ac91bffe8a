/*
 * Pairs an int key with a string value; key is 0 and value null until set.
 */
package com.solmevia.imdsk.entity.date;

public class DateKVBean {
    private int key;
    private String value;

    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
