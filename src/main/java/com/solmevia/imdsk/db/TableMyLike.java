/*
 * Maps a liked item to table_my_like: a database-generated _id, an integer myLikeId and a name. DB
 * drops this table and checks it for rows by its class.
 */
package com.solmevia.imdsk.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "table_my_like", onCreated = "")
public class TableMyLike {

    @Column(name = "_id", property = "NOT NULL", autoGen = true, isId = true)
    private int _id;
    @Column(name = "my_like_id")
    private int myLikeId;
    @Column(name = "my_like_name")
    private String myLikeName;

    public TableMyLike() {
    }

    /**
     * myLikeId is the caller's own key, separate from _id, and nothing here stops two rows from
     * sharing it.
     */
    public TableMyLike(int myLikeId, String myLikeName) {
        this.myLikeId = myLikeId;
        this.myLikeName = myLikeName;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getMyLikeId() {
        return myLikeId;
    }

    public void setMyLikeId(int myLikeId) {
        this.myLikeId = myLikeId;
    }

    public String getMyLikeName() {
        return myLikeName;
    }

    public void setMyLikeName(String myLikeName) {
        this.myLikeName = myLikeName;
    }
}
