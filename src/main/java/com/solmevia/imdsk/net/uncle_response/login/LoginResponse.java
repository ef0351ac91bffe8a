/*
 * Holds a login reply that can travel between Android components as a Parcelable. The outer object
 * flattens the inherited ok and msg and then the nested DataBean. DataBean flattens its thirteen
 * fields, two of which are the RewardBean and UpgradeBean types from CheckUnclekonTokenResponse.
 * Parcel data carries no field names, so writing and reading must follow the same order at every
 * level. The platform uses the CREATOR fields to rebuild both levels.
 */
package com.solmevia.imdsk.net.uncle_response.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class LoginResponse extends BaseResponse implements Parcelable {
    private DataBean data;

    public LoginResponse() {}

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Rebuilds the fields in write order: the int ok, then the String msg, then the DataBean
     * parcelable. Reading msg before ok would shift every later value.
     */
    protected LoginResponse(Parcel in) {
        setOk(in.readInt());
        setMsg(in.readString());
        data = in.readParcelable(DataBean.class.getClassLoader());
    }
    /**
     * The flags are passed down to DataBean, so the nested parcelables are written with the same
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getOk());
        dest.writeString(getMsg());
        // writeParcelable also stores the class name, which is why the constructor passes
        // DataBean's class loader when it reads the value back.
        dest.writeParcelable(data, flags);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) { return new LoginResponse(in); }
        @Override
        public LoginResponse[] newArray(int size) { return new LoginResponse[size]; }
    };

    /**
     * Login payload that LoginResponse writes as a nested Parcelable. It mixes tokens and step
     * counters with the two reused CheckUnclekonTokenResponse types.
     */
    public static class DataBean implements Parcelable {
        private int next_step;
        private String rc_token;
        private String refresh_token;
        private CheckUnclekonTokenResponse.DataBean.RewardBean reward;
        private int sex;
        private int status;
        private int step_all;
        private List<String> step_info;
        private int step_num;
        private String token;
        /**
         * uid is an int here, unlike the String uid in LoginCodeResponse and RegisterResponse.
         */
        private int uid;
        private CheckUnclekonTokenResponse.DataBean.UpgradeBean upgrade;
        private String upload_type;

        public DataBean() {}

        public int getNext_step() { return next_step; }
        public void setNext_step(int next_step) { this.next_step = next_step; }
        public String getRc_token() { return rc_token; }
        public void setRc_token(String rc_token) { this.rc_token = rc_token; }
        public String getRefresh_token() { return refresh_token; }
        public void setRefresh_token(String refresh_token) { this.refresh_token = refresh_token; }
        public CheckUnclekonTokenResponse.DataBean.RewardBean getReward() { return reward; }
        public void setReward(CheckUnclekonTokenResponse.DataBean.RewardBean reward) { this.reward = reward; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getStep_all() { return step_all; }
        public void setStep_all(int step_all) { this.step_all = step_all; }
        public List<String> getStep_info() { return step_info; }
        public void setStep_info(List<String> step_info) { this.step_info = step_info; }
        public int getStep_num() { return step_num; }
        public void setStep_num(int step_num) { this.step_num = step_num; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public int getUid() { return uid; }
        public void setUid(int uid) { this.uid = uid; }
        public CheckUnclekonTokenResponse.DataBean.UpgradeBean getUpgrade() { return upgrade; }
        public void setUpgrade(CheckUnclekonTokenResponse.DataBean.UpgradeBean upgrade) { this.upgrade = upgrade; }
        public String getUpload_type() { return upload_type; }
        public void setUpload_type(String upload_type) { this.upload_type = upload_type; }

        /**
         * Reads the thirteen values in the exact order that writeToParcel writes them: next_step,
         * rc_token, refresh_token, reward, sex, status, step_all, step_info, step_num, token, uid,
         * upgrade, upload_type. A new field must go at the same position in both methods. For
         * example, a new int placed after uid needs a readInt right after uid is read and a
         * writeInt right after writeInt(uid).
         */
        protected DataBean(Parcel in) {
            next_step = in.readInt();
            rc_token = in.readString();
            refresh_token = in.readString();
            // RewardBean's class loader lets the platform find that nested type's CREATOR.
            reward = in.readParcelable(CheckUnclekonTokenResponse.DataBean.RewardBean.class.getClassLoader());
            sex = in.readInt();
            status = in.readInt();
            step_all = in.readInt();
            // Reads back the list that writeStringList wrote, as a new ArrayList.
            step_info = in.createStringArrayList();
            step_num = in.readInt();
            token = in.readString();
            uid = in.readInt();
            upgrade = in.readParcelable(CheckUnclekonTokenResponse.DataBean.UpgradeBean.class.getClassLoader());
            upload_type = in.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(next_step);
            dest.writeString(rc_token);
            dest.writeString(refresh_token);
            dest.writeParcelable(reward, flags);
            dest.writeInt(sex);
            dest.writeInt(status);
            dest.writeInt(step_all);
            dest.writeStringList(step_info);
            dest.writeInt(step_num);
            dest.writeString(token);
            dest.writeInt(uid);
            dest.writeParcelable(upgrade, flags);
            dest.writeString(upload_type);
        }
        @Override
        public int describeContents() { return 0; }
        /**
         * readParcelable in LoginResponse(Parcel) uses this CREATOR to rebuild the nested object.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) { return new DataBean(in); }
            @Override
            public DataBean[] newArray(int size) { return new DataBean[size]; }
        };
    }
}
