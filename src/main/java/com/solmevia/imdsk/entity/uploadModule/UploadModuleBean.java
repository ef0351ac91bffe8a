/*
 * Describes one upload session for passing between Android components: the storage location and
 * credential URL, the allowed upload ways, a title, the callback settings, and nested camera,
 * picking, option and tip settings. Each nested type is itself Parcelable. writeToParcel flattens
 * the whole tree into one Parcel, writing strings and a string list first and then each child
 * through writeParcelable. The Parcel constructor rebuilds the tree by reading in exactly the same
 * order. Getters and setters hand out and store the held references directly. Any change to the
 * fields must be made in writeToParcel and in the Parcel constructor together, or every later read
 * shifts onto the wrong value.
 */
package com.solmevia.imdsk.entity.uploadModule;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.checkFace.RequestFaceBean;

import java.util.List;

public class UploadModuleBean implements Parcelable {

    /**
     * Declared first but written and read last in the Parcel; what matters for parceling is its
     * place in the write and read order, not its place here.
     */
    private String token;
    private String bucketName;
    private String endPoint;
    private String objectPath;
    private String stsUrl;
    /**
     * May be null: writeStringList and createStringArrayList bring a null list back as null and an
     * empty list back as an empty ArrayList.
     */
    private List<String> uploadWay;
    private String title;
    /**
     * Typed as UploadOssBean's nested class, so UploadOssBean(UploadModuleBean) can take this
     * object over as it is.
     */
    private UploadOssBean.CallbackParamsBean callbackParam;
    private CameraBean camera;
    private ChooseBean choose;
    private OptionsBean options;
    private TipsBean tips;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public List<String> getUploadWay() {
        return uploadWay;
    }

    public void setUploadWay(List<String> uploadWay) {
        this.uploadWay = uploadWay;
    }

    public UploadOssBean.CallbackParamsBean getCallbackParam() {
        return callbackParam;
    }

    public void setCallbackParam(UploadOssBean.CallbackParamsBean callbackParam) {
        this.callbackParam = callbackParam;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CameraBean getCamera() {
        return camera;
    }

    public void setCamera(CameraBean camera) {
        this.camera = camera;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public ChooseBean getChoose() {
        return choose;
    }

    public void setChoose(ChooseBean choose) {
        this.choose = choose;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Picking limits held as plain ints. They are stored exactly as set, with no check that a
     * minimum stays below its maximum, and they are zero when never set.
     */
    public static class ChooseBean implements Parcelable {
        private int maxNumber;
        private int maxWidth;
        private int maxHeight;
        private int minWidth;
        private int minHeight;

        public int getMaxNumber() {
            return maxNumber;
        }

        public void setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public void setMinHeight(int minHeight) {
            this.minHeight = minHeight;
        }

        public ChooseBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five ints in declaration order, and the Parcel constructor reads them back in
         * that order. Because all five are ints, swapping two lines in only one place would not
         * fail; it would quietly swap values such as maxWidth and maxHeight.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.maxNumber);
            dest.writeInt(this.maxWidth);
            dest.writeInt(this.maxHeight);
            dest.writeInt(this.minWidth);
            dest.writeInt(this.minHeight);
        }

        /**
         * Reached through CREATOR. It reads the ints written by writeToParcel above, in the same
         * sequence.
         */
        protected ChooseBean(Parcel in) {
            this.maxNumber = in.readInt();
            this.maxWidth = in.readInt();
            this.maxHeight = in.readInt();
            this.minWidth = in.readInt();
            this.minHeight = in.readInt();
        }

        /**
         * Android uses this static CREATOR to rebuild instances from a Parcel, including when the
         * outer class reads this bean back with readParcelable.
         */
        public static final Parcelable.Creator<ChooseBean> CREATOR = new Parcelable.Creator<ChooseBean>() {
            @Override
            public ChooseBean createFromParcel(Parcel source) {
                return new ChooseBean(source);
            }

            @Override
            public ChooseBean[] newArray(int size) {
                return new ChooseBean[size];
            }
        };
    }

    /**
     * Holds a single text, takePhoto, which is written and read as one nullable string.
     */
    public static class TipsBean implements Parcelable {
        private String takePhoto;

        public String getTakePhoto() {
            return takePhoto;
        }

        public void setTakePhoto(String takePhoto) {
            this.takePhoto = takePhoto;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.takePhoto);
        }

        public TipsBean() {
        }

        public TipsBean(String takePhoto) {
            this.takePhoto = takePhoto;
        }

        protected TipsBean(Parcel in) {
            this.takePhoto = in.readString();
        }

        public static final Parcelable.Creator<TipsBean> CREATOR = new Parcelable.Creator<TipsBean>() {
            @Override
            public TipsBean createFromParcel(Parcel source) {
                return new TipsBean(source);
            }

            @Override
            public TipsBean[] newArray(int size) {
                return new TipsBean[size];
            }
        };
    }

    /**
     * Four int settings that are zero unless set. The two-argument constructor sets only useCamera
     * and isSwitchCamera, so useFilter and useCache stay zero.
     */
    public static class CameraBean implements Parcelable {
        private int useCamera;
        private int isSwitchCamera;
        private int useFilter;
        private int useCache;

        public int getUseCache() {
            return useCache;
        }

        public void setUseCache(int useCache) {
            this.useCache = useCache;
        }

        public int getUseCamera() {
            return useCamera;
        }

        public void setUseCamera(int useCamera) {
            this.useCamera = useCamera;
        }

        public int getIsSwitchCamera() {
            return isSwitchCamera;
        }

        public void setIsSwitchCamera(int isSwitchCamera) {
            this.isSwitchCamera = isSwitchCamera;
        }

        public int getUseFilter() {
            return useFilter;
        }

        public void setUseFilter(int useFilter) {
            this.useFilter = useFilter;
        }

        public CameraBean() {
        }

        public CameraBean(int useCamera, int isSwitchCamera) {
            this.useCamera = useCamera;
            this.isSwitchCamera = isSwitchCamera;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is useCamera, isSwitchCamera, useFilter, useCache, which differs from the
         * getter order; the Parcel constructor follows this order, not the getters.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.useCamera);
            dest.writeInt(this.isSwitchCamera);
            dest.writeInt(this.useFilter);
            dest.writeInt(this.useCache);
        }

        protected CameraBean(Parcel in) {
            this.useCamera = in.readInt();
            this.isSwitchCamera = in.readInt();
            this.useFilter = in.readInt();
            this.useCache = in.readInt();
        }

        public static final Parcelable.Creator<CameraBean> CREATOR = new Parcelable.Creator<CameraBean>() {
            @Override
            public CameraBean createFromParcel(Parcel source) {
                return new CameraBean(source);
            }

            @Override
            public CameraBean[] newArray(int size) {
                return new CameraBean[size];
            }
        };
    }

    /**
     * Upload options: a type string, a time range, face-related int flags with an optional nested
     * face-detect request, and image and video quality.
     */
    public static class OptionsBean implements Parcelable {
        private String uploadType;
        private int minTime;
        private int maxTime;
        private RequestFaceBean.ReqDataBean faceDetectParam;
        private int faceDetect;
        private int userEdit;
        private int checkFace;
        private int quality;
        private String videoQuality;

        public RequestFaceBean.ReqDataBean getFaceDetectParam() {
            return faceDetectParam;
        }

        public void setFaceDetectParam(RequestFaceBean.ReqDataBean faceDetectParam) {
            this.faceDetectParam = faceDetectParam;
        }

        public int getFaceDetect() {
            return faceDetect;
        }

        public void setFaceDetect(int faceDetect) {
            this.faceDetect = faceDetect;
        }

        public int getUserEdit() {
            return userEdit;
        }

        public void setUserEdit(int userEdit) {
            this.userEdit = userEdit;
        }

        public int getCheckFace() {
            return checkFace;
        }

        public void setCheckFace(int checkFace) {
            this.checkFace = checkFace;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public String getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(String videoQuality) {
            this.videoQuality = videoQuality;
        }

        public int getMinTime() {
            return minTime;
        }

        public void setMinTime(int minTime) {
            this.minTime = minTime;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(int maxTime) {
            this.maxTime = maxTime;
        }

        public String getUploadType() {
            return uploadType;
        }

        public void setUploadType(String uploadType) {
            this.uploadType = uploadType;
        }

        /**
         * Sets only the type and the time range. quality, videoQuality, the flags and
         * faceDetectParam keep their defaults (0 or null) until their setters are called.
         */
        public OptionsBean(String uploadType, int minTime, int maxTime) {
            this.uploadType = uploadType;
            this.minTime = minTime;
            this.maxTime = maxTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is unrelated to the field declarations, starting with quality and ending
         * with faceDetectParam. The Parcel constructor must keep this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.quality);
            dest.writeString(this.videoQuality);
            dest.writeInt(this.minTime);
            dest.writeInt(this.maxTime);
            dest.writeString(this.uploadType);
            dest.writeInt(this.checkFace);
            dest.writeInt(this.userEdit);
            dest.writeInt(this.faceDetect);
            dest.writeParcelable(this.faceDetectParam, flags);
        }

        public OptionsBean() {
        }

        protected OptionsBean(Parcel in) {
            this.quality = in.readInt();
            this.videoQuality = in.readString();
            this.minTime = in.readInt();
            this.maxTime = in.readInt();
            this.uploadType = in.readString();
            this.checkFace = in.readInt();
            this.userEdit = in.readInt();
            this.faceDetect = in.readInt();
            // Uses the class loader of RequestFaceBean.ReqDataBean so the nested object's class
            // can be resolved when it is read back. A null faceDetectParam is written as null and
            // comes back as null.
            this.faceDetectParam = in.readParcelable(RequestFaceBean.ReqDataBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<OptionsBean> CREATOR = new Parcelable.Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel source) {
                return new OptionsBean(source);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };
    }

    /**
     * Leaves every field null. Instances are filled through the setters or rebuilt from a Parcel.
     */
    public UploadModuleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings and the string list first, then the five nested Parcelables, then token.
     * Each writeParcelable also records the child's class name, and a null child is recorded as a
     * null marker that reads back as null instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucketName);
        dest.writeString(this.endPoint);
        dest.writeString(this.objectPath);
        dest.writeString(this.stsUrl);
        dest.writeString(this.title);
        dest.writeStringList(this.uploadWay);
        dest.writeParcelable(this.callbackParam, flags);
        dest.writeParcelable(this.camera, flags);
        dest.writeParcelable(this.choose, flags);
        dest.writeParcelable(this.options, flags);
        dest.writeParcelable(this.tips, flags);
        dest.writeString(this.token);
    }

    /**
     * Mirrors writeToParcel: the same twelve values in the same order. For example, if a new field
     * were written after endPoint but read after token, objectPath would receive the new value and
     * every later read would be misaligned.
     */
    protected UploadModuleBean(Parcel in) {
        this.bucketName = in.readString();
        this.endPoint = in.readString();
        this.objectPath = in.readString();
        this.stsUrl = in.readString();
        this.title = in.readString();
        this.uploadWay = in.createStringArrayList();
        // Each nested read passes the class loader of the expected class, so the class name stored
        // by writeParcelable can be resolved.
        this.callbackParam = in.readParcelable(UploadOssBean.CallbackParamsBean.class.getClassLoader());
        this.camera = in.readParcelable(CameraBean.class.getClassLoader());
        this.choose = in.readParcelable(ChooseBean.class.getClassLoader());
        this.options = in.readParcelable(OptionsBean.class.getClassLoader());
        this.tips = in.readParcelable(TipsBean.class.getClassLoader());
        this.token = in.readString();
    }

    public static final Parcelable.Creator<UploadModuleBean> CREATOR = new Parcelable.Creator<UploadModuleBean>() {
        @Override
        public UploadModuleBean createFromParcel(Parcel source) {
            return new UploadModuleBean(source);
        }

        @Override
        public UploadModuleBean[] newArray(int size) {
            return new UploadModuleBean[size];
        }
    };
}
