/*
 * Holds one user profile both as an xUtils row in table_user and as an Android Parcelable, so the
 * same object can be stored in the database and also passed between components. writeToParcel and
 * the Parcel constructor must agree on field order, and CREATOR lets the platform rebuild objects
 * from that stream. Every field except _id and userSex is a string, including birthday and
 * location.
 */
package com.solmevia.imdsk.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "table_user", onCreated = "")
public class TableUser implements Parcelable {


    /**
     * Android looks up this static field by name when it unmarshals a TableUser; newArray supports
     * reading typed arrays.
     */
    public static final Creator<TableUser> CREATOR = new Creator<TableUser>() {
        @Override
        public TableUser createFromParcel(Parcel in) {
            return new TableUser(in);
        }

        @Override
        public TableUser[] newArray(int size) {
            return new TableUser[size];
        }
    };
    /**
     * The generated _id is also written to the parcel, so a copy rebuilt from a parcel keeps its
     * database id.
     */
    @Column(name = "_id", property = "NOT NULL", autoGen = true, isId = true)
    private int _id;
    @Column(name = "user_id")
    private String userId;
    /**
     * Unlike the other profile attributes, this is stored as an integer.
     */
    @Column(name = "user_sex")
    private int userSex;
    @Column(name = "user_name")
    private String userName;
    @Column(name = "user_portrait")
    private String userPortrait;
    @Column(name = "user_email")
    private String userEmail;
    @Column(name = "user_label")
    private String userLabel;
    @Column(name = "user_signature")
    private String userSignature;
    @Column(name = "user_audit")
    private String userAudit;
    @Column(name = "user_birthday")
    private String userBirthday;
    @Column(name = "user_location")
    private String userLocation;

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, a string, an int, then
     * eight strings. Swapping two reads, for example userSex and userName, would read an int where
     * a string was written and shift every later value.
     */
    protected TableUser(Parcel in) {
        _id = in.readInt();
        userId = in.readString();
        userSex = in.readInt();
        userName = in.readString();
        userPortrait = in.readString();
        userEmail = in.readString();
        userLabel = in.readString();
        userSignature = in.readString();
        userAudit = in.readString();
        userBirthday = in.readString();
        userLocation = in.readString();
    }

    /**
     * xUtils needs this constructor to build objects from rows read out of the table.
     */
    public TableUser() {
    }

    /**
     * Leaves _id at 0, so the database can generate it when the object is saved.
     */
    public TableUser(String userId, int userSex, String userName, String userPortrait, String userEmail, String userLabel, String userSignature, String userAudit, String userBirthday, String userLocation) {
        this.userId = userId;
        this.userSex = userSex;
        this.userName = userName;
        this.userPortrait = userPortrait;
        this.userEmail = userEmail;
        this.userLabel = userLabel;
        this.userSignature = userSignature;
        this.userAudit = userAudit;
        this.userBirthday = userBirthday;
        this.userLocation = userLocation;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; a null string is written as null and
        // read back as null.
        dest.writeInt(_id);
        dest.writeString(userId);
        dest.writeInt(userSex);
        dest.writeString(userName);
        dest.writeString(userPortrait);
        dest.writeString(userEmail);
        dest.writeString(userLabel);
        dest.writeString(userSignature);
        dest.writeString(userAudit);
        dest.writeString(userBirthday);
        dest.writeString(userLocation);
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getUserAudit() {
        return userAudit;
    }

    public void setUserAudit(String userAudit) {
        this.userAudit = userAudit;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

}
