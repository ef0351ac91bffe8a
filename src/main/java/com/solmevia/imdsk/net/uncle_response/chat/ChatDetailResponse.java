/*
 * Combines the msg and ok envelope with two payloads side by side: a data object and a top-level
 * list of MessageContentBean entries. The data object nests a list of JoinMineListBean rows, an
 * image URL string, and MemInfoBean and UploadOssBean objects from the entity packages.
 */
package com.solmevia.imdsk.net.uncle_response.chat;

import com.solmevia.imdsk.entity.MemInfoBean;
import com.solmevia.imdsk.entity.message.MessageContentBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class ChatDetailResponse extends BaseResponse {
    private DataBean data;
    /**
     * Sits beside data rather than inside it, so the message list can be set even while data is
     * null.
     */
    private List<MessageContentBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<MessageContentBean> getList() { return list; }
    public void setList(List<MessageContentBean> list) { this.list = list; }

    public static class DataBean {
        private String imageUrl;
        private List<JoinMineListBean> joinMineList;
        /**
         * memInfo and mineInfo share the MemInfoBean type, so both fields expose the same
         * accessors but hold separate objects.
         */
        private MemInfoBean memInfo;
        private MemInfoBean mineInfo;
        private UploadOssBean uploadConfig;

        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public List<JoinMineListBean> getJoinMineList() { return joinMineList; }
        public void setJoinMineList(List<JoinMineListBean> joinMineList) { this.joinMineList = joinMineList; }
        public MemInfoBean getMemInfo() { return memInfo; }
        public void setMemInfo(MemInfoBean memInfo) { this.memInfo = memInfo; }
        public MemInfoBean getMineInfo() { return mineInfo; }
        public void setMineInfo(MemInfoBean mineInfo) { this.mineInfo = mineInfo; }
        public UploadOssBean getUploadConfig() { return uploadConfig; }
        public void setUploadConfig(UploadOssBean uploadConfig) { this.uploadConfig = uploadConfig; }

        /**
         * Each join row keeps dating_id, join_uid, title and userid as strings, so ids are never
         * parsed as numbers here.
         */
        public static class JoinMineListBean {
            private String dating_id;
            private String join_uid;
            private String title;
            private String userid;

            /**
             * Because this no-argument constructor is written out, it stays available even if
             * another constructor is added.
             */
            public JoinMineListBean() {}

            public String getDating_id() { return dating_id; }
            public void setDating_id(String dating_id) { this.dating_id = dating_id; }
            public String getJoin_uid() { return join_uid; }
            public void setJoin_uid(String join_uid) { this.join_uid = join_uid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getUserid() { return userid; }
            public void setUserid(String userid) { this.userid = userid; }
        }
    }
}
