// Stand-in for RongCloud's LocationMessage ("RC:LBSMsg"): coordinates, place name and map snapshot Uri.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private double mLat;
    private double mLng;
    private String mPoi;
    /**
     * RongCloud's LocationMessage returns this through getImgUri(); this stub has no getter, so
     * the Uri is only carried through the parcel.
     */
    private Uri mImgUri;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.mLat = lat;
        message.mLng = lng;
        message.mPoi = poi;
        message.mImgUri = imgUri;
        return message;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getPoi() {
        return mPoi;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLat);
        dest.writeDouble(mLng);
        dest.writeString(mPoi);
        dest.writeParcelable(mImgUri, flags);
        dest.writeString(getExtra());
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel in) {
            double lat = in.readDouble();
            double lng = in.readDouble();
            String poi = in.readString();
            LocationMessage message = obtain(lat, lng, poi, in.<Uri>readParcelable(Uri.class.getClassLoader()));
            message.setExtra(in.readString());
            return message;
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
