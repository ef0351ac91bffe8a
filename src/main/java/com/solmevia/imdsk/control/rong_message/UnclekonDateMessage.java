/*
 * Defines a RongIM custom message content tagged "UCN:DateMsg" that carries a date invitation's
 * title, icon, id, notes, chat title and two user ids as strings. obtain builds one from the
 * notification text and an extra JSON string with a "dating" object. encode turns the non-empty
 * fields into UTF-8 JSON, and the byte[] constructor reads that JSON back by key. writeToParcel
 * and the Parcel constructor move the same nine fields in one fixed order.
 */
package com.solmevia.imdsk.control.rong_message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.entity.chat.DateMsgBean;
import com.solmevia.imdsk.util.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 约会 自定义消息类型对象
 **/
@MessageTag(value = "UCN:DateMsg", flag = 3)
public class UnclekonDateMessage extends MessageContent {

    private final static String TAG="UnclekonDateMessage";

    private String showContent ; // 显示内容   留作其他用，此处是约会通知的服务器推送文本
    private String dateTitle ; // 约会名称
    private String dateIcon ;  // 约会图标链接地址
    private String dateid ;  // 约会id
    private String sendNote ; // 约会发起者言
    private String chatTitle ; // 群聊标题
    private String receiveNote ; // 约会被邀请者言
    /**
     * Both user ids, like dateid, are stored as the text obtain produces by concatenating the bean
     * value with an empty string.
     */
    private String joineruid ;
    private String dateuid ;

    @Override
    public byte[] encode() {

        // Only non-empty fields are written, so a field that was null or "" is absent from the
        // JSON and comes back as null after decoding.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getShowContent())) {
                jsonObj.put("showContent", getShowContent());
            }
            if (!TextUtils.isEmpty(getDateTitle())) {
                jsonObj.put("dateTitle", getDateTitle());
            }
            if (!TextUtils.isEmpty(getDateIcon())) {
                jsonObj.put("dateIcon", getDateIcon());
            }
            if (!TextUtils.isEmpty(getDateid())) {
                jsonObj.put("dateid", getDateid());
            }
            if (!TextUtils.isEmpty(getSendNote())) {
                jsonObj.put("sendNote", getSendNote());
            }

            if (!TextUtils.isEmpty(getReceiveNote())) {
                jsonObj.put("receiveNote", getReceiveNote());
            }

            if (!TextUtils.isEmpty(getChatTitle())) {
                jsonObj.put("chatTitle", getChatTitle());
            }

            if (!TextUtils.isEmpty(getJoineruid())) {
                jsonObj.put("joineruid", getJoineruid());
            }
            if (!TextUtils.isEmpty(getDateuid())) {
                jsonObj.put("dateuid", getDateuid());
            }


        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is not
            // reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android calls this to rebuild the message from a Parcel, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UnclekonDateMessage> CREATOR = new Parcelable.Creator<UnclekonDateMessage>() {

        @Override
        public UnclekonDateMessage createFromParcel(Parcel source) {
            return new UnclekonDateMessage(source);
        }

        @Override
        public UnclekonDateMessage[] newArray(int size) {
            return new UnclekonDateMessage[size];
        }
    };


    /**
     * Reverses encode. Each key is matched by name, so the order of keys in the JSON does not
     * matter.
     */
    public UnclekonDateMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has checks leave absent keys as null, whereas optString alone would turn a
            // missing key into "".
            if (jsonObj.has("showContent")) {
                setShowContent(jsonObj.optString("showContent"));
            }
            if (jsonObj.has("dateTitle")) {
                setDateTitle(jsonObj.optString("dateTitle"));
            }
            if (jsonObj.has("dateIcon")) {
                setDateIcon(jsonObj.optString("dateIcon"));
            }
            if (jsonObj.has("dateid")) {
                setDateid(jsonObj.optString("dateid"));
            }
            if (jsonObj.has("sendNote")) {
                setSendNote(jsonObj.optString("sendNote"));
            }

            if (jsonObj.has("receiveNote")) {
                setReceiveNote(jsonObj.optString("receiveNote"));
            }

            if (jsonObj.has("chatTitle")) {
                setChatTitle(jsonObj.optString("chatTitle"));
            }

            if (jsonObj.has("joineruid")) {
                setJoineruid(jsonObj.optString("joineruid"));
            }

            if (jsonObj.has("dateuid")) {
                setDateuid(jsonObj.optString("dateuid"));
            }

        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * Reads dateid, showContent, sendNote, dateTitle, chatTitle, joineruid, receiveNote, dateIcon,
     * then dateuid. Any change here must be mirrored in writeToParcel, or the fields shift into
     * one another.
     */
    public UnclekonDateMessage(Parcel in) {
        setDateid(ParcelUtils.readFromParcel(in));
        setShowContent(ParcelUtils.readFromParcel(in));
        setSendNote(ParcelUtils.readFromParcel(in));
        setDateTitle(ParcelUtils.readFromParcel(in));
        setChatTitle(ParcelUtils.readFromParcel(in));
        setJoineruid(ParcelUtils.readFromParcel(in));
        setReceiveNote(ParcelUtils.readFromParcel(in));
        setDateIcon(ParcelUtils.readFromParcel(in));
        setDateuid(ParcelUtils.readFromParcel(in));

    }

    /**
     * Used by obtain, which fills the fields through the setters.
     */
    public UnclekonDateMessage() {

    }


    /**
     * content becomes showContent. extra must parse, after StringUtils.decodeUnicode, to a JSON
     * object holding a "dating" object. Without that key datingJO is null and the toJSONString
     * call throws.
     */
    public static UnclekonDateMessage obtain(String content, String extra) {


        String strExtra = StringUtils.decodeUnicode(extra);

        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(strExtra);

        com.alibaba.fastjson.JSONObject datingJO = jsonObject.getJSONObject("dating");

        // Re-serializes the "dating" object so fastjson can map its keys onto DateMsgBean.
        DateMsgBean bean = JSON.parseObject(datingJO.toJSONString(), DateMsgBean.class);

        UnclekonDateMessage model = new UnclekonDateMessage();

        model.setShowContent(content);
        model.setDateTitle(bean.getTitle());
        model.setDateIcon(bean.getIcon());
        // Concatenating with "" stores each id as its string form, so an id of 42 becomes "42".
        model.setDateid(bean.getDating_id() + "");
        model.setSendNote(bean.getIntro_author());
        model.setReceiveNote(bean.getIntro_join());
        model.setChatTitle(bean.getChat_title());
        model.setJoineruid(bean.getJoin_uid() + "");
        model.setDateuid(bean.getUserid() + "");

        return model;
    }

    /**
     * Unlike encode, this writes every field without skipping empty ones, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // order must match UnclekonDateMessage(Parcel)
        ParcelUtils.writeToParcel(dest, dateid);
        ParcelUtils.writeToParcel(dest, showContent);
        ParcelUtils.writeToParcel(dest, sendNote);
        ParcelUtils.writeToParcel(dest, dateTitle);
        ParcelUtils.writeToParcel(dest, chatTitle);
        ParcelUtils.writeToParcel(dest, joineruid);
        ParcelUtils.writeToParcel(dest, receiveNote);
        ParcelUtils.writeToParcel(dest, dateIcon);
        ParcelUtils.writeToParcel(dest, dateuid);

    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public String getDateIcon() {
        return dateIcon;
    }

    public void setDateIcon(String dateIcon) {
        this.dateIcon = dateIcon;
    }

    public String getDateid() {
        return dateid;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public String getSendNote() {
        return sendNote;
    }

    public void setSendNote(String sendNote) {
        this.sendNote = sendNote;
    }

    public String getReceiveNote() {
        return receiveNote;
    }

    public void setReceiveNote(String receiveNote) {
        this.receiveNote = receiveNote;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getJoineruid() {
        return joineruid;
    }

    public void setJoineruid(String joineruid) {
        this.joineruid = joineruid;
    }

    public String getDateuid() {
        return dateuid;
    }

    public void setDateuid(String dateuid) {
        this.dateuid = dateuid;
    }
}
