// Stand-in for RongCloud IMLib's MessageContent: base of every message body; subclasses are Parcelable
// and carry an @MessageTag. The stand-in keeps messages as objects, so it never encodes them: encode()
// answers null unless a message type encodes itself.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public MessageContent() {
    }

    public byte[] encode() {
        return null;
    }
}
