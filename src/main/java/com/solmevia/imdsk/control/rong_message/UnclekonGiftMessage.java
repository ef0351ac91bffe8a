/*
 * Defines a custom IM message that carries a gift: its name, image address, the text each side
 * sees, an int price and a gift id. encode produces the JSON body, and writeToParcel pairs with
 * the Parcel constructor and CREATOR to move the message between processes. The parcel order must
 * match on both sides, and the price is written last as a raw int after five strings. The
 * MessageTag value is the object name that RongPools.getMessageType maps to 126.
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
 * Description: 礼物 自定义消息类型对象
 **/
@MessageTag(value = "UCN:GiftMsg", flag = 3)
public class UnclekonGiftMessage extends MessageContent {

    private String content; // 礼物名字, 也是会话列表显示的内容
    private String imageUrl; // 礼物图片
    private String sendContent; // 赠送方看到的文字
    private String receiveContent; // 接收方看到的文字
    private int price; // 价格(大叔币)
    /**
     * Held as a string; the int overload of obtain converts a numeric id into it.
     */
    private String giftId;

    private final static String TAG = "UnclekonGiftMessage";

    public UnclekonGiftMessage() {
    }

    /**
     * The message body as UTF-8 JSON, under the keys of the server's gift messages. Null or empty
     * texts are left out; the price is always sent.
     */
    @Override
    public byte[] encode() {
        // Only strings that are set become keys, so an unset sendContent is simply missing from
        // the JSON rather than present as empty.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getImageUrl())) {
                jsonObj.put("imageUrl", getImageUrl());
            }
            if (!TextUtils.isEmpty(getSendContent())) {
                jsonObj.put("sendContent", getSendContent());
            }
            if (!TextUtils.isEmpty(getReceiveContent())) {
                jsonObj.put("receiveContent", getReceiveContent());
            }
            if (!TextUtils.isEmpty(getGiftId())) {
                jsonObj.put("giftId", getGiftId());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            // price is put unconditionally, so a price of 0 is sent as 0 instead of being left
            // out.
            jsonObj.put("price", getPrice());
        } catch (JSONException e) {
            // A JSON failure is only logged; keys already put remain in the encoded body.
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
    public UnclekonGiftMessage(Parcel in) {
        // Reads strings in exactly the order writeToParcel writes them; a mismatch shifts values
        // into wrong fields with no error.
        setContent(ParcelUtils.readFromParcel(in));
        setImageUrl(ParcelUtils.readFromParcel(in));
        setSendContent(ParcelUtils.readFromParcel(in));
        setReceiveContent(ParcelUtils.readFromParcel(in));
        setGiftId(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        // The price is read last as a raw int, matching dest.writeInt at the end of writeToParcel.
        setPrice(in.readInt());
    }

    /**
     * Builds an outgoing message with no extra; null string arguments are later left out by
     * encode.
     */
    public static UnclekonGiftMessage obtain(String content, String imageUrl, String sendContent,
                                             String receiveContent, int price, String giftId) {
        UnclekonGiftMessage model = new UnclekonGiftMessage();
        model.setContent(content);
        model.setImageUrl(imageUrl);
        model.setSendContent(sendContent);
        model.setReceiveContent(receiveContent);
        model.setPrice(price);
        model.setGiftId(giftId);
        return model;
    }

    /** GiftBean里礼物id是int */
    public static UnclekonGiftMessage obtain(String content, String imageUrl, String sendContent,
                                             String receiveContent, int price, int giftId) {
        // Converts the id with String.valueOf, so an id of 15 becomes "15" and both overloads
        // encode giftId as a JSON string.
        return obtain(content, imageUrl, sendContent, receiveContent, price, String.valueOf(giftId));
    }

    /**
     * Lets the Parcel framework rebuild a message through the Parcel constructor.
     */
    public static final Parcelable.Creator<UnclekonGiftMessage> CREATOR = new Parcelable.Creator<UnclekonGiftMessage>() {
        @Override
        public UnclekonGiftMessage createFromParcel(Parcel source) {
            return new UnclekonGiftMessage(source);
        }

        @Override
        public UnclekonGiftMessage[] newArray(int size) {
            return new UnclekonGiftMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // order must match UnclekonGiftMessage(Parcel)
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, sendContent);
        ParcelUtils.writeToParcel(dest, receiveContent);
        ParcelUtils.writeToParcel(dest, giftId);
        // extra sits between giftId and price so that it lines up with setExtra in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, getExtra());
        // Written as a plain int after all strings; the reader must call readInt at the same
        // point.
        dest.writeInt(price);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getReceiveContent() {
        return receiveContent;
    }

    public void setReceiveContent(String receiveContent) {
        this.receiveContent = receiveContent;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
