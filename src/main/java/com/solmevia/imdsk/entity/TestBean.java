/*
 * Plain holder of an image string and a title, with getters and setters only.
 */
package com.solmevia.imdsk.entity;

public class TestBean {
    private String image;
    private String title;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
