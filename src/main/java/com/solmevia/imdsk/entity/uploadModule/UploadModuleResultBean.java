/*
 * Carries the outcome of an upload flow between components: a photo path, a video path and a list
 * of file paths, written to a Parcel and read back in the same order.
 */
package com.solmevia.imdsk.entity.uploadModule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadModuleResultBean implements Parcelable {
    private String mPhotoPath;
    private String mVideoPath;
    private List<String> mUploadFilePathList;

    /**
     * Sets only the photo path and the file list; the video path stays null until setVideoPath is
     * called.
     */
    public UploadModuleResultBean(String photoPath, List<String> uploadFilePathList) {
        mPhotoPath = photoPath;
        mUploadFilePathList = uploadFilePathList;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        mPhotoPath = photoPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public List<String> getUploadFilePathList() {
        return mUploadFilePathList;
    }

    public void setUploadFilePathList(List<String> uploadFilePathList) {
        mUploadFilePathList = uploadFilePathList;
    }

    public UploadModuleResultBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes photo path, video path, then the list, and the Parcel constructor reads them in that
     * order. A null list is written as a null marker and comes back as null, while an empty list
     * comes back as an empty ArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPhotoPath);
        dest.writeString(this.mVideoPath);
        dest.writeStringList(this.mUploadFilePathList);
    }

    protected UploadModuleResultBean(Parcel in) {
        this.mPhotoPath = in.readString();
        this.mVideoPath = in.readString();
        this.mUploadFilePathList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<UploadModuleResultBean> CREATOR = new Parcelable.Creator<UploadModuleResultBean>() {
        @Override
        public UploadModuleResultBean createFromParcel(Parcel source) {
            return new UploadModuleResultBean(source);
        }

        @Override
        public UploadModuleResultBean[] newArray(int size) {
            return new UploadModuleResultBean[size];
        }
    };
}
