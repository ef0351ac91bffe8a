/*
 * Groups the data for one page: a request description with an int switch, a sex code, a set of
 * display texts, a token string and an upload configuration. The class and its nested ApiBean and
 * TipsBean only store and return values. Nothing validates or defaults a field, so a fresh object
 * holds nulls, zero and false.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import com.solmevia.imdsk.entity.checkFace.RequestFaceBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;

public class PageDataRegisterVideoBean {
    /**
     * api pairs an int with a RequestFaceBean.ReqDataBean, the Parcelable request description from
     * the checkFace package, so its fields can be handed on in a Parcel.
     */
    private ApiBean api;
    /**
     * sex is an int here, while DateDetailBean and DateListItemBean keep sex as a String.
     */
    private int sex;
    private TipsBean tips;
    private String token;
    private UploadOssBean uploadConfig;

    public ApiBean getApi() { return api; }
    public void setApi(ApiBean api) { this.api = api; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public TipsBean getTips() { return tips; }
    public void setTips(TipsBean tips) { this.tips = tips; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public UploadOssBean getUploadConfig() { return uploadConfig; }
    public void setUploadConfig(UploadOssBean uploadConfig) { this.uploadConfig = uploadConfig; }

    public static class ApiBean {
        /**
         * open is an int, so an absent value reads as 0; which numbers are used is not decided in
         * this class.
         */
        private int open;
        private RequestFaceBean.ReqDataBean req_data;

        public int getOpen() { return open; }
        public void setOpen(int open) { this.open = open; }
        public RequestFaceBean.ReqDataBean getReq_data() { return req_data; }
        public void setReq_data(RequestFaceBean.ReqDataBean req_data) { this.req_data = req_data; }
    }

    /**
     * Six of the seven fields are strings and stay null until set; is_show_skip is the only
     * boolean and reads false by default.
     */
    public static class TipsBean {
        private String btn;
        private String intro;
        private boolean is_show_skip;
        private String ready;
        private String tip;
        private String title;
        private String video;

        public String getBtn() { return btn; }
        public void setBtn(String btn) { this.btn = btn; }
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
        public boolean isIs_show_skip() { return is_show_skip; }
        public void setIs_show_skip(boolean is_show_skip) { this.is_show_skip = is_show_skip; }
        public String getReady() { return ready; }
        public void setReady(String ready) { this.ready = ready; }
        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getVideo() { return video; }
        public void setVideo(String video) { this.video = video; }
    }
}
