package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

/** Fields every "open" page payload shares; subclasses parcel these first through super and bring their own CREATOR. */
public class PageDataBaseBean implements Parcelable {
    private int is_refresh;
    private int sex;

    public PageDataBaseBean() {}

    public int getIs_refresh() { return is_refresh; }
    public void setIs_refresh(int is_refresh) { this.is_refresh = is_refresh; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }

    protected PageDataBaseBean(Parcel in) {
        is_refresh = in.readInt();
        sex = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_refresh);
        dest.writeInt(sex);
    }
    @Override
    public int describeContents() { return 0; }
}
