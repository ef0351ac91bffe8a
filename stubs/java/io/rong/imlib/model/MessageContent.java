// Stand-in for RongCloud IMLib's MessageContent: base of every message body; subclasses are Parcelable
// and carry an @MessageTag. The stand-in keeps messages as objects, so it never encodes them: encode()
// answers null unless a message type encodes itself. The kit's own message types keep their extra here.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private String mExtra;

    public MessageContent() {
    }

    public byte[] encode() {
        return null;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
