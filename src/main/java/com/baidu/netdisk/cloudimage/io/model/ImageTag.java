/*
 * Holds one image tag parsed by Gson or passed between components as a Parcel. writeToParcel and
 * the Parcel constructor share one field order, so both must change together.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageTag implements Parcelable {
    /**
     * Used by Parcel to rebuild instances through ImageTagCreator.
     */
    public static final Parcelable.Creator<ImageTag> CREATOR = new ImageTagCreator();

    @SerializedName("tag_id")
    public String tagId;
    @SerializedName("tag_name")
    public String tagName;
    @SerializedName("is_show")
    public int isShow;
    @SerializedName("tag_type")
    public int tagType;
    @SerializedName("is_modify")
    public int isModify;

    public ImageTag() {

    }

    /**
     * Reads the five fields in the same order writeToParcel writes them.
     */
    public ImageTag(Parcel dest) {
        tagId = dest.readString();
        tagName = dest.readString();
        isShow = dest.readInt();
        tagType = dest.readInt();
        isModify = dest.readInt();
    }

    @Override
    public String toString() {
        return "ImageTag{" +
                "tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                ", isShow=" + isShow +
                ", isModify=" + isModify +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
        dest.writeInt(isShow);
        dest.writeInt(tagType);
        dest.writeInt(isModify);
    }
}
