/*
 * Wraps a DataBean holding a list of MyjoinBean rows, each with poster details, an int obj_id and
 * a wish_status code paired with its display name. The classes only store and return values, and
 * the list passed to setMyjoin is kept as the same reference.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class VowMyJoinResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<MyjoinBean> myjoin;

        public List<MyjoinBean> getMyjoin() { return myjoin; }
        public void setMyjoin(List<MyjoinBean> myjoin) { this.myjoin = myjoin; }

        public static class MyjoinBean {
            /**
             * Not Parcelable, unlike the entries in the my-list response, so these rows cannot be
             * written to a Parcel directly.
             */
            private String head_pic;
            private String nickname;
            private String note;
            private int obj_id;
            private String time;
            /**
             * userid is a String while obj_id is an int, so the two identifiers have different
             * types.
             */
            private String userid;
            /**
             * wish_status and wish_status_name are set independently, so nothing here keeps the
             * code and its name consistent.
             */
            private int wish_status;
            private String wish_status_name;

            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getNote() { return note; }
            public void setNote(String note) { this.note = note; }
            public int getObj_id() { return obj_id; }
            public void setObj_id(int obj_id) { this.obj_id = obj_id; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getUserid() { return userid; }
            public void setUserid(String userid) { this.userid = userid; }
            public int getWish_status() { return wish_status; }
            public void setWish_status(int wish_status) { this.wish_status = wish_status; }
            public String getWish_status_name() { return wish_status_name; }
            public void setWish_status_name(String wish_status_name) { this.wish_status_name = wish_status_name; }
        }
    }
}
