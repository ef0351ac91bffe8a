/*
 * Returns data holding a list of EmoticonPackageBean. Callers go through getData and then
 * getEmoticonPackage, checking each result for null.
 */
package com.solmevia.imdsk.net.uncle_response.login;

import com.solmevia.imdsk.entity.chat.EmoticonPackageBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class RevokeInitResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<EmoticonPackageBean> emoticonPackage;

        public List<EmoticonPackageBean> getEmoticonPackage() { return emoticonPackage; }
        public void setEmoticonPackage(List<EmoticonPackageBean> emoticonPackage) { this.emoticonPackage = emoticonPackage; }
    }
}
