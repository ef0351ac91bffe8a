// Stand-in for RongCloud's ImageMessage ("RC:ImgMsg"): thumbnail and image Uris. With no file server
// the media URL is the image Uri itself.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Has no encode() of its own, so it encodes to null, whereas RongCloud's ImageMessage encodes its
 * fields into JSON bytes.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri mThumUri;
    private Uri mLocalUri;
    private boolean mIsFull;

    public static ImageMessage obtain(Uri thumbUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.mThumUri = thumbUri;
        message.mLocalUri = localUri;
        message.mIsFull = isFull;
        return message;
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public Uri getMediaUrl() {
        return mLocalUri;
    }

    public boolean isFull() {
        return mIsFull;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mThumUri, flags);
        dest.writeParcelable(mLocalUri, flags);
        dest.writeInt(mIsFull ? 1 : 0);
        dest.writeString(getExtra());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            Uri thumb = in.readParcelable(Uri.class.getClassLoader());
            Uri local = in.readParcelable(Uri.class.getClassLoader());
            ImageMessage message = obtain(thumb, local, in.readInt() == 1);
            message.setExtra(in.readString());
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
