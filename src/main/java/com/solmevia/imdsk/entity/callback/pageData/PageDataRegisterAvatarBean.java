/*
 * Groups a nickname, an int sex and a token with three nested parts. ApiBean pairs an int open
 * with a RequestFaceBean.ReqDataBean, TipsBean holds three text strings, and UploadComponentBean
 * wraps one UploadModuleBean. It has no logic and is not Parcelable. Each nested part may be null,
 * so a caller must check, for example getApi() before getApi().getReq_data().
 */
package com.solmevia.imdsk.entity.callback.pageData;

import com.solmevia.imdsk.entity.checkFace.RequestFaceBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;

public class PageDataRegisterAvatarBean {
    private ApiBean api;
    private String nickname;
    private int sex;
    private TipsBean tips;
    private String token;
    private UploadComponentBean uploadComponent;

    public ApiBean getApi() { return api; }
    public void setApi(ApiBean api) { this.api = api; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public TipsBean getTips() { return tips; }
    public void setTips(TipsBean tips) { this.tips = tips; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public UploadComponentBean getUploadComponent() { return uploadComponent; }
    public void setUploadComponent(UploadComponentBean uploadComponent) { this.uploadComponent = uploadComponent; }

    /**
     * Reuses the request-data type nested in RequestFaceBean, so changes to that type change what
     * this field carries.
     */
    public static class ApiBean {
        private int open;
        private RequestFaceBean.ReqDataBean req_data;

        public int getOpen() { return open; }
        public void setOpen(int open) { this.open = open; }
        public RequestFaceBean.ReqDataBean getReq_data() { return req_data; }
        public void setReq_data(RequestFaceBean.ReqDataBean req_data) { this.req_data = req_data; }
    }

    public static class TipsBean {
        private String btn;
        private String intro;
        private String title;

        public String getBtn() { return btn; }
        public void setBtn(String btn) { this.btn = btn; }
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    /**
     * Wraps the upload payload under the name funcData, adding one more level to step through:
     * getUploadComponent().getFuncData().
     */
    public static class UploadComponentBean {
        private UploadModuleBean funcData;

        public UploadModuleBean getFuncData() { return funcData; }
        public void setFuncData(UploadModuleBean funcData) { this.funcData = funcData; }
    }
}
