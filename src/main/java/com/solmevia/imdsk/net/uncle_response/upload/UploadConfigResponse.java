/*
 * Wraps a single UploadOssBean inside a DataBean. Both layers are plain holders, so
 * getData().getUploadConfig() yields null at whichever level was never set.
 */
package com.solmevia.imdsk.net.uncle_response.upload;

import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class UploadConfigResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private UploadOssBean uploadConfig;

        public UploadOssBean getUploadConfig() { return uploadConfig; }
        public void setUploadConfig(UploadOssBean uploadConfig) { this.uploadConfig = uploadConfig; }
    }
}
