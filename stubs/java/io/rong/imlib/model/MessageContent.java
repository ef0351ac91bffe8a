// Stand-in for RongCloud IMLib's MessageContent: base of every message body; subclasses are Parcelable
// and carry an @MessageTag.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public MessageContent() {
    }

    public abstract byte[] encode();
}
