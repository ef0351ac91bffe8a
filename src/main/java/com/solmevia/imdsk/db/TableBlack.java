/*
 * Maps one blacklist row to table_black_list through xUtils annotations. The database generates
 * _id, and the other three columns hold a user id, a status and a timestamp, all stored as
 * strings. DB uses this class to drop the table and to check whether it has rows.
 */
package com.solmevia.imdsk.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "table_black_list", onCreated = "")
public class TableBlack {

    /**
     * New objects carry 0 here; the real value is generated by the database.
     */
    @Column(name = "_id", property = "NOT NULL", autoGen = true, isId = true)
    private int _id;
    @Column(name = "black_user_id")
    private String blackUserId;
    @Column(name = "black_status")
    private String blackStatus;
    @Column(name = "black_timestamp")
    private String timestamp;

    /**
     * The no-argument constructor lets xUtils create instances when it reads rows.
     */
    public TableBlack() {
    }

    public TableBlack(String blackUserId, String blackStatus, String timestamp) {
        this.blackUserId = blackUserId;
        this.blackStatus = blackStatus;
        this.timestamp = timestamp;
    }


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getBlackUserId() {
        return blackUserId;
    }

    public void setBlackUserId(String blackUserId) {
        this.blackUserId = blackUserId;
    }

    public String getBlackStatus() {
        return blackStatus;
    }

    public void setBlackStatus(String blackStatus) {
        this.blackStatus = blackStatus;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
