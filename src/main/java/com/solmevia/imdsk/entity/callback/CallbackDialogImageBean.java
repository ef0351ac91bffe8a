/*
 * Holds an image path and one BaseCallBackBean for its enter action, both exposed through plain
 * getters and setters.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackDialogImageBean {
    private BaseCallBackBean enter;
    private String imagePath;

    public BaseCallBackBean getEnter() { return enter; }
    public void setEnter(BaseCallBackBean enter) { this.enter = enter; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
}
