/*
 * Adds a single integer up_type, with a getter and setter, to the shared page data; it overrides
 * none of the Parcel methods.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageDataUploadVideoBean extends PageDataBaseBean {

    private int up_type;


    public int getUp_type() {
        return up_type;
    }

    public void setUp_type(int up_type) {
        this.up_type = up_type;
    }

}
