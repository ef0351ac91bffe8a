/*
 * Holds the settings for an upload to storage: bucket, endpoint, object path, credential URL,
 * callback settings and a visit URL. It can be built from an UploadModuleBean, which copies over
 * the storage fields the two classes share, and both classes use the nested CallbackParamsBean.
 * Both types write their fields to a Parcel and restore them by reading in the order they were
 * written. CallbackParamsBean writes its string map by hand, as a count followed by key and value
 * pairs.
 */
package com.solmevia.imdsk.entity.uploadModule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class UploadOssBean implements Parcelable {
    private String bucketName;
    private String endPoint;
    private String objectPath;
    private String stsUrl;
    private CallbackParamsBean callbackParam;
    /**
     * The UploadModuleBean constructor does not fill this field; it stays null until setVisitUrl
     * or a Parcel sets it.
     */
    private String visitUrl;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getObjectPath() {
        return objectPath;
    }

    public void setObjectPath(String objectPath) {
        this.objectPath = objectPath;
    }

    public String getStsUrl() {
        return stsUrl;
    }

    public void setStsUrl(String stsUrl) {
        this.stsUrl = stsUrl;
    }

    public CallbackParamsBean getCallbackParam() {
        return callbackParam;
    }

    public void setCallbackParam(CallbackParamsBean callbackParam) {
        this.callbackParam = callbackParam;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    /**
     * Copies five fields from the given bean. callbackParam is the same object reference, not a
     * copy, so later changes to it show in both beans. A null argument throws NullPointerException
     * at the first getter call.
     */
    public UploadOssBean(UploadModuleBean uploadModuleBean) {
        this.bucketName = uploadModuleBean.getBucketName();
        this.endPoint = uploadModuleBean.getEndPoint();
        this.objectPath = uploadModuleBean.getObjectPath();
        this.stsUrl = uploadModuleBean.getStsUrl();
        this.callbackParam = uploadModuleBean.getCallbackParam();
    }

    /**
     * Callback settings: four strings plus an optional map of extra string variables.
     */
    public static class CallbackParamsBean implements Parcelable {
        private String callbackUrl;
        private String callbackBody;
        private String callbackBodyType;
        private String callbackHost;
        private Map<String, String> callbackVar;

        public Map<String, String> getCallbackVar() {
            return callbackVar;
        }

        public void setCallbackVar(Map<String, String> callbackVar) {
            this.callbackVar = callbackVar;
        }

        public String getCallbackBodyType() {
            return callbackBodyType;
        }

        public void setCallbackBodyType(String callbackBodyType) {
            this.callbackBodyType = callbackBodyType;
        }

        public String getCallbackHost() {
            return callbackHost;
        }

        public void setCallbackHost(String callbackHost) {
            this.callbackHost = callbackHost;
        }

        public String getCallbackBody() {
            return callbackBody;
        }

        public void setCallbackBody(String callbackBody) {
            this.callbackBody = callbackBody;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public CallbackParamsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.callbackUrl);
            dest.writeString(this.callbackBody);
            dest.writeString(this.callbackBodyType);
            dest.writeString(this.callbackHost);
            // -1 marks a missing map
            if (this.callbackVar == null) {
                dest.writeInt(-1);
                return;
            }
            // In the Parcel the map is the entry count, then a key string and a value string for
            // each entry. For example, a map with two entries writes 2, key1, value1, key2,
            // value2, and an empty map writes 0 and no pairs.
            dest.writeInt(this.callbackVar.size());
            for (Map.Entry<String, String> entry : this.callbackVar.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }

        protected CallbackParamsBean(Parcel in) {
            this.callbackUrl = in.readString();
            this.callbackBody = in.readString();
            this.callbackBodyType = in.readString();
            this.callbackHost = in.readString();
            // The count is read at the point where writeToParcel wrote it, right after the four
            // strings.
            int callbackVarSize = in.readInt();
            // A negative count, which is the -1 written for a null map, leaves callbackVar null.
            // Null therefore survives the round trip instead of turning into an empty map.
            if (callbackVarSize < 0) {
                return;
            }
            // A count of 0 creates an empty HashMap, so an empty map comes back empty rather than
            // null. Entries always come back in a HashMap whatever map type was written, so their
            // iteration order may differ from the original.
            this.callbackVar = new HashMap<>(callbackVarSize);
            for (int i = 0; i < callbackVarSize; i++) {
                // Reads the key first and then the value, matching the pair order in
                // writeToParcel.
                String key = in.readString();
                String value = in.readString();
                this.callbackVar.put(key, value);
            }
        }

        public static final Parcelable.Creator<CallbackParamsBean> CREATOR = new Parcelable.Creator<CallbackParamsBean>() {
            @Override
            public CallbackParamsBean createFromParcel(Parcel source) {
                return new CallbackParamsBean(source);
            }

            @Override
            public CallbackParamsBean[] newArray(int size) {
                return new CallbackParamsBean[size];
            }
        };
    }

    public UploadOssBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the UploadModuleBean constructor, parceling does carry visitUrl; it is written after
     * the callback settings, and the Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucketName);
        dest.writeString(this.endPoint);
        dest.writeString(this.objectPath);
        dest.writeString(this.stsUrl);
        dest.writeParcelable(this.callbackParam, flags);
        dest.writeString(this.visitUrl);
    }

    protected UploadOssBean(Parcel in) {
        this.bucketName = in.readString();
        this.endPoint = in.readString();
        this.objectPath = in.readString();
        this.stsUrl = in.readString();
        // Resolves CallbackParamsBean through its own class loader; a null callbackParam is read
        // back as null.
        this.callbackParam = in.readParcelable(CallbackParamsBean.class.getClassLoader());
        this.visitUrl = in.readString();
    }

    public static final Parcelable.Creator<UploadOssBean> CREATOR = new Parcelable.Creator<UploadOssBean>() {
        @Override
        public UploadOssBean createFromParcel(Parcel source) {
            return new UploadOssBean(source);
        }

        @Override
        public UploadOssBean[] newArray(int size) {
            return new UploadOssBean[size];
        }
    };
}
