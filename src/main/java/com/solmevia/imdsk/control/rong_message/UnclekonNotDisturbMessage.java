/*
 * Defines a RongIM custom message content tagged "UCN:InfoNtf" that carries six string fields
 * copied from a system info callback bean. obtain copies the bean's values into a new instance.
 * encode writes the non-empty fields as UTF-8 JSON, and the byte[] constructor restores them by
 * key. writeToParcel and the Parcel constructor move the same six fields in one fixed order.
 */
package com.solmevia.imdsk.control.rong_message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.imdsk.entity.callback.CallBackSendChatMsgBean;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 免打扰 自定义消息类型对象
 **/
@MessageTag(value = "UCN:InfoNtf", flag = 1)
public class UnclekonNotDisturbMessage extends MessageContent {

    /**
     * Log entries from this class use the same tag text as UnclekonDateMessage, so filtering on
     * that tag shows both classes.
     */
    private final static String TAG = "UnclekonDateMessage";

    /**
     * All six values are kept as strings, including is_new and is_send, exactly as the bean's
     * getters return them.
     */
    private String target_id;
    private String content;
    private String is_new;
    private String userid;
    private String msg_type;
    private String is_send;


    @Override
    public byte[] encode() {

        // Null and empty fields are left out, so they decode back as null rather than "".
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getTarget_id())) {
                jsonObj.put("target_id", getTarget_id());
            }
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getIs_new())) {
                jsonObj.put("is_new", getIs_new());
            }
            if (!TextUtils.isEmpty(getUserid())) {
                jsonObj.put("userid", getUserid());
            }
            if (!TextUtils.isEmpty(getMsg_type())) {
                jsonObj.put("msg_type", getMsg_type());
            }
            if (!TextUtils.isEmpty(getIs_send())) {
                jsonObj.put("is_send", getIs_send());
            }


        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            // Every Java platform must support UTF-8, so the null return below is not reached in
            // practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android calls this to rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<UnclekonNotDisturbMessage> CREATOR = new Parcelable.Creator<UnclekonNotDisturbMessage>() {

        @Override
        public UnclekonNotDisturbMessage createFromParcel(Parcel source) {
            return new UnclekonNotDisturbMessage(source);
        }

        @Override
        public UnclekonNotDisturbMessage[] newArray(int size) {
            return new UnclekonNotDisturbMessage[size];
        }
    };


    /**
     * Reverses encode. A key that is absent leaves its field null, and malformed JSON throws in
     * the JSONObject constructor before any setter runs, so all fields stay null.
     */
    public UnclekonNotDisturbMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("target_id")) {
                setTarget_id(jsonObj.optString("target_id"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("is_new")) {
                setIs_new(jsonObj.optString("is_new"));
            }
            if (jsonObj.has("userid")) {
                setUserid(jsonObj.optString("userid"));
            }
            if (jsonObj.has("msg_type")) {
                setMsg_type(jsonObj.optString("msg_type"));
            }
            if (jsonObj.has("is_send")) {
                setIs_send(jsonObj.optString("is_send"));
            }


        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * Reads target_id, content, is_new, userid, msg_type, then is_send. This is the same order
     * writeToParcel uses, and the two must change together.
     */
    public UnclekonNotDisturbMessage(Parcel in) {
        setTarget_id(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setIs_new(ParcelUtils.readFromParcel(in));
        setUserid(ParcelUtils.readFromParcel(in));
        setMsg_type(ParcelUtils.readFromParcel(in));
        setIs_send(ParcelUtils.readFromParcel(in));

    }

    public UnclekonNotDisturbMessage() {

    }


    /**
     * The bean must be non-null. Its values are copied without checks, so null or empty values
     * pass through and encode later leaves them out.
     */
    public static UnclekonNotDisturbMessage obtain(CallBackSendChatMsgBean.SystemInfoBean bean) {

        UnclekonNotDisturbMessage model = new UnclekonNotDisturbMessage();

        model.setTarget_id(bean.getTarget_id());
        model.setContent(bean.getContent());
        model.setIs_new(bean.getIs_new());
        model.setUserid(bean.getUserid());
        model.setMsg_type(bean.getMsg_type());
        model.setIs_send(bean.getIs_send());


        return model;
    }

    /**
     * Writes the six fields in the order the Parcel constructor reads them, with no skipping of
     * empty values. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, target_id);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, is_new);
        ParcelUtils.writeToParcel(dest, userid);
        ParcelUtils.writeToParcel(dest, msg_type);
        ParcelUtils.writeToParcel(dest, is_send);

    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }
}
