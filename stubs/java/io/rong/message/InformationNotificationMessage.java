// Stand-in for RongCloud's InformationNotificationMessage ("RC:InfoNtf"): a grey notice line in a
// conversation, kept but not counted as unread.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Has no encode() of its own and so encodes to null; RongCloud's class encodes its message and
 * extra as JSON.
 */
@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String mMessage;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.mMessage = message;
        return notification;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(getExtra());
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel in) {
            InformationNotificationMessage notification = obtain(in.readString());
            notification.setExtra(in.readString());
            return notification;
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
