/*
 * Carries a publish form's configuration as a mutable data object: a title, a string v, several
 * int defaults and limits, five lists of DateKVBean options, a list of suggestion strings and one
 * BaseCallBackBean. Each getter returns the stored reference itself and each setter replaces it.
 * Changes a caller makes to a returned list therefore show up in this object. No field is checked
 * against or derived from another.
 */
package com.solmevia.imdsk.entity.date;

import com.solmevia.imdsk.entity.callback.BaseCallBackBean;

import java.util.List;

public class DatePublishBean {

    private String publishTitle;
    private String v;
    /**
     * The spelling objectDefalut is carried into getObjectDefalut and setObjectDefalut, so a
     * rename has to cover the field and both accessors together.
     */
    private int objectDefalut;
    private int costDefault;
    private int showDatingCost;
    private String introDefault;
    /**
     * introLimitMin and introLimitMax are independent ints, and neither setter checks that min is
     * at most max. A caller that relies on that order has to check it itself.
     */
    private int introLimitMin;
    private int introLimitMax;
    /**
     * The list fields start null and stay null until their setter runs, so getters such as
     * getDatingObject can return null.
     */
    private List<DateKVBean> datingObject;
    private List<DateKVBean> datingCost;
    private List<DateKVBean> datingSubType;
    private List<DateKVBean> datingTime;
    private List<DateKVBean> datingAddress;
    private List<String> introSuggest;
    /**
     * coverRequest is the only field holding another bean type, and it is held by reference, not
     * copied.
     */
    private BaseCallBackBean coverRequest;

    public String getPublishTitle() {
        return publishTitle;
    }

    public void setPublishTitle(String publishTitle) {
        this.publishTitle = publishTitle;
    }

    public int getObjectDefalut() {
        return objectDefalut;
    }

    public void setObjectDefalut(int objectDefalut) {
        this.objectDefalut = objectDefalut;
    }

    public int getCostDefault() {
        return costDefault;
    }

    public void setCostDefault(int costDefault) {
        this.costDefault = costDefault;
    }

    public int getShowDatingCost() {
        return showDatingCost;
    }

    public void setShowDatingCost(int showDatingCost) {
        this.showDatingCost = showDatingCost;
    }

    public String getIntroDefault() {
        return introDefault;
    }

    public void setIntroDefault(String introDefault) {
        this.introDefault = introDefault;
    }

    public int getIntroLimitMin() {
        return introLimitMin;
    }

    public void setIntroLimitMin(int introLimitMin) {
        this.introLimitMin = introLimitMin;
    }

    public int getIntroLimitMax() {
        return introLimitMax;
    }

    public void setIntroLimitMax(int introLimitMax) {
        this.introLimitMax = introLimitMax;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public List<DateKVBean> getDatingObject() {
        return datingObject;
    }

    public void setDatingObject(List<DateKVBean> datingObject) {
        this.datingObject = datingObject;
    }

    public List<DateKVBean> getDatingCost() {
        return datingCost;
    }

    public void setDatingCost(List<DateKVBean> datingCost) {
        this.datingCost = datingCost;
    }

    public List<DateKVBean> getDatingSubType() {
        return datingSubType;
    }

    public void setDatingSubType(List<DateKVBean> datingSubType) {
        this.datingSubType = datingSubType;
    }

    public List<DateKVBean> getDatingTime() {
        return datingTime;
    }

    public void setDatingTime(List<DateKVBean> datingTime) {
        this.datingTime = datingTime;
    }

    public List<DateKVBean> getDatingAddress() {
        return datingAddress;
    }

    public void setDatingAddress(List<DateKVBean> datingAddress) {
        this.datingAddress = datingAddress;
    }

    public List<String> getIntroSuggest() {
        return introSuggest;
    }

    public void setIntroSuggest(List<String> introSuggest) {
        this.introSuggest = introSuggest;
    }

    public BaseCallBackBean getCoverRequest() {
        return coverRequest;
    }

    public void setCoverRequest(BaseCallBackBean coverRequest) {
        this.coverRequest = coverRequest;
    }

}
