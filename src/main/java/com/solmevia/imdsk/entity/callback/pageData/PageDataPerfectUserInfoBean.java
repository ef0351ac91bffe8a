/*
 * Holds page data for a form: a title, a list of form entries and a head-picture block. Unlike its
 * parcel-aware siblings, it overrides none of the Parcel methods and declares no CREATOR, which
 * the ParcelCreator lint suppression allows. Its own fields are reached only through the getters
 * and setters.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.annotation.SuppressLint;

import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatBaseBean;

import java.util.List;

@SuppressLint("ParcelCreator")
public class PageDataPerfectUserInfoBean extends PageDataBaseBean {

    private HeadPicBean head_pic;
    private String title;
    private List<UserFormatBaseBean> form_list;


    public HeadPicBean getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(HeadPicBean head_pic) {
        this.head_pic = head_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserFormatBaseBean> getForm_list() {
        return form_list;
    }

    public void setForm_list(List<UserFormatBaseBean> form_list) {
        this.form_list = form_list;
    }

    /**
     * Groups a picture value, an origin string and a BaseCallBackBean request; it does not
     * implement Parcelable and is a plain holder.
     */
    public static class HeadPicBean{

        private String value;
        private String head_pic_origin;
        private BaseCallBackBean request;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getHead_pic_origin() {
            return head_pic_origin;
        }

        public void setHead_pic_origin(String head_pic_origin) {
            this.head_pic_origin = head_pic_origin;
        }

        public BaseCallBackBean getRequest() {
            return request;
        }

        public void setRequest(BaseCallBackBean request) {
            this.request = request;
        }
    }

}
