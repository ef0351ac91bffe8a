/*
 * Bundles an object id, a to-uid string and an int start-from type; the three-argument constructor
 * takes the type from the caller.
 */
package com.solmevia.imdsk.entity.trends;

public class TrendsInfoStartBean {

    private String obj_id;
    private String toUid;
    private int startFromType;

    public TrendsInfoStartBean(String obj_id, String toUid, int startFromType) {
        this.obj_id = obj_id;
        this.toUid = toUid;
        this.startFromType = startFromType;
    }


  public TrendsInfoStartBean(String obj_id, String toUid ) {
        this.obj_id = obj_id;
        this.toUid = toUid;
        // Without a type argument the field gets the fixed value -111 instead of Java's default 0,
        // so getStartFromType returns -111 for this form.
        this.startFromType = -111;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public int getStartFromType() {
        return startFromType;
    }

    public void setStartFromType(int startFromType) {
        this.startFromType = startFromType;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
