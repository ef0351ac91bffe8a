/*
 * Carries the reply to a token check: a data object with token, sex, step, start_image and
 * show_login_android, plus two optional nested objects, reward and upgrade. RewardBean and
 * UpgradeBean implement Parcelable so they can be passed between Android components.
 * LoginResponse.DataBean reuses both types, so any change to their parcel layout also changes what
 * LoginResponse writes. Each Parcelable writes its fields in one fixed order, and its Parcel
 * constructor reads them back in that same order.
 */
package com.solmevia.imdsk.net.uncle_response.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class CheckUnclekonTokenResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private RewardBean reward;
        private int sex;
        private boolean show_login_android;
        private String start_image;
        private int step;
        private String token;
        private UpgradeBean upgrade;

        public RewardBean getReward() { return reward; }
        public void setReward(RewardBean reward) { this.reward = reward; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public boolean isShow_login_android() { return show_login_android; }
        public void setShow_login_android(boolean show_login_android) { this.show_login_android = show_login_android; }
        public String getStart_image() { return start_image; }
        public void setStart_image(String start_image) { this.start_image = start_image; }
        public int getStep() { return step; }
        public void setStep(int step) { this.step = step; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public UpgradeBean getUpgrade() { return upgrade; }
        public void setUpgrade(UpgradeBean upgrade) { this.upgrade = upgrade; }

        /**
         * A Parcelable holding two strings. The public no-argument constructor sits beside the
         * Parcel constructor so an empty instance can still be built and filled through the
         * setters.
         */
        public static class RewardBean implements Parcelable {
            private String content;
            private String title;

            public RewardBean() {}

            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }

            /**
             * Reads content and then title, the same order that writeToParcel uses. Swapping the
             * two reads would put the title into content and the content into title.
             */
            protected RewardBean(Parcel in) {
                content = in.readString();
                title = in.readString();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(title);
            }
            /**
             * Returning 0 declares that the flattened form carries no file descriptors.
             */
            @Override
            public int describeContents() { return 0; }
            /**
             * Android looks up this public static final field by the exact name CREATOR to rebuild
             * a RewardBean from a Parcel, and newArray returns an array of null slots.
             */
            public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
                @Override
                public RewardBean createFromParcel(Parcel in) { return new RewardBean(in); }
                @Override
                public RewardBean[] newArray(int size) { return new RewardBean[size]; }
            };
        }

        public static class UpgradeBean implements Parcelable {
            private List<String> content;
            private String link;
            private String title;

            public UpgradeBean() {}

            public List<String> getContent() { return content; }
            public void setContent(List<String> content) { this.content = content; }
            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }

            /**
             * Reads the content list, then link, then title, matching writeToParcel.
             * createStringArrayList is the read counterpart of writeStringList and builds a new
             * ArrayList.
             */
            protected UpgradeBean(Parcel in) {
                content = in.createStringArrayList();
                link = in.readString();
                title = in.readString();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStringList(content);
                dest.writeString(link);
                dest.writeString(title);
            }
            @Override
            public int describeContents() { return 0; }
            /**
             * This CREATOR follows the same rules as RewardBean's. LoginResponse.DataBean reaches
             * it through UpgradeBean's class loader.
             */
            public static final Creator<UpgradeBean> CREATOR = new Creator<UpgradeBean>() {
                @Override
                public UpgradeBean createFromParcel(Parcel in) { return new UpgradeBean(in); }
                @Override
                public UpgradeBean[] newArray(int size) { return new UpgradeBean[size]; }
            };
        }
    }
}
