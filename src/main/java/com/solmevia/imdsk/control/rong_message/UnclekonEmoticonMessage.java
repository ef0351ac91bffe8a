/*
 * Defines a custom IM message that carries a sticker: its name, image address, sticker id and
 * package id. The messaging library gets its bytes from encode, and it crosses process boundaries
 * through writeToParcel, CREATOR and the Parcel constructor. The JSON keys and the parcel field
 * order are two separate formats, and each must stay in step with its reader. The MessageTag value
 * is the object name that RongPools.getMessageType maps to 128.
 */
package com.solmevia.imdsk.control.rong_message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 表情包 自定义消息类型对象
 **/
@MessageTag(value = "UCN:EmoticonMsg", flag = 3)
public class UnclekonEmoticonMessage extends MessageContent {

    private String content; // 表情名字, 显示为 [名字]
    private String emoticonUrl; // 表情图片地址, 也是本地缓存文件名的key
    private String emoticonId; // 表情id
    private String packageId; // 表情包id, "1" 是内置的笑脸

    private final static String TAG = "UnclekonEmoticonMessage";

    /**
     * Used by obtain; every field stays null until it is set.
     */
    public UnclekonEmoticonMessage() {
    }

    /**
     * The message body as UTF-8 JSON, under the keys of MessageEmoticonBean. Null or empty texts are
     * left out.
     */
    @Override
    public byte[] encode() {
        // Only fields that are set become keys; a message built with just a name and an image
        // address encodes as an object with only content and emoticonUrl.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getEmoticonUrl())) {
                jsonObj.put("emoticonUrl", getEmoticonUrl());
            }
            if (!TextUtils.isEmpty(getEmoticonId())) {
                jsonObj.put("emoticonId", getEmoticonId());
            }
            if (!TextUtils.isEmpty(getPackageId())) {
                jsonObj.put("packageId", getPackageId());
            }
            // extra is inherited from MessageContent and travels in the same JSON object as the
            // sticker fields.
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned only when UTF-8 encoding fails.
        return null;
    }

    /** Reads in the order writeToParcel writes. */
    public UnclekonEmoticonMessage(Parcel in) {
        // Each readFromParcel call takes the next string from the parcel, so swapping two lines
        // here or in writeToParcel puts values into the wrong fields without any error.
        setContent(ParcelUtils.readFromParcel(in));
        setEmoticonUrl(ParcelUtils.readFromParcel(in));
        setEmoticonId(ParcelUtils.readFromParcel(in));
        setPackageId(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Builds an outgoing message with no extra; any argument may be null and is then left out by
     * encode.
     */
    public static UnclekonEmoticonMessage obtain(String content, String emoticonUrl, String emoticonId, String packageId) {
        UnclekonEmoticonMessage model = new UnclekonEmoticonMessage();
        model.setContent(content);
        model.setEmoticonUrl(emoticonUrl);
        model.setEmoticonId(emoticonId);
        model.setPackageId(packageId);
        return model;
    }

    /**
     * Lets the Parcel framework rebuild a message through the Parcel constructor.
     */
    public static final Parcelable.Creator<UnclekonEmoticonMessage> CREATOR = new Parcelable.Creator<UnclekonEmoticonMessage>() {
        @Override
        public UnclekonEmoticonMessage createFromParcel(Parcel source) {
            return new UnclekonEmoticonMessage(source);
        }

        @Override
        public UnclekonEmoticonMessage[] newArray(int size) {
            return new UnclekonEmoticonMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // order must match UnclekonEmoticonMessage(Parcel)
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, emoticonUrl);
        ParcelUtils.writeToParcel(dest, emoticonId);
        ParcelUtils.writeToParcel(dest, packageId);
        // extra goes last through the inherited getter, matching setExtra as the last read in the
        // Parcel constructor.
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmoticonUrl() {
        return emoticonUrl;
    }

    public void setEmoticonUrl(String emoticonUrl) {
        this.emoticonUrl = emoticonUrl;
    }

    public String getEmoticonId() {
        return emoticonId;
    }

    public void setEmoticonId(String emoticonId) {
        this.emoticonId = emoticonId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
