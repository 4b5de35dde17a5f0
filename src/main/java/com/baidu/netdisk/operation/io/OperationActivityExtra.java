/*
 * Carries the extra display data of an operation activity popup: its texts, image, path, app id,
 * album parameters and a new-user task id. Gson fills the public fields from JSON by their
 * SerializedName keys. The Parcelable methods copy the same eight fields in one fixed order, so
 * the object can be passed between components.
 */
package com.baidu.netdisk.operation.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OperationActivityExtra implements Parcelable {

    /**
     * Android rebuilds instances through this static CREATOR, which hands the work to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<OperationActivityExtra> CREATOR =
            new Creator<OperationActivityExtra>() {
                @Override
                public OperationActivityExtra createFromParcel(Parcel source) {
                    return new OperationActivityExtra(source);
                }

                @Override
                public OperationActivityExtra[] newArray(int size) {
                    return new OperationActivityExtra[size];
                }
            };

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public OperationActivityExtra() {

    }

    /**
     * The read order must match writeToParcel exactly. newUserTid is parcelled last and may be null.
     */
    public OperationActivityExtra(Parcel in) {
        desc = in.readString();
        title = in.readString();
        buttonText = in.readString();
        imageUrl = in.readString();
        path = in.readString();
        appId = in.readString();
        // Passing the album class's loader lets the nested Parcelable be found when the parcel is
        // read; a null albumExtra written by writeParcelable reads back as null.
        albumExtra = in.readParcelable(OperationActivityAlbumExtra.class.getClassLoader());
        newUserTid = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(title);
        dest.writeString(buttonText);
        dest.writeString(imageUrl);
        dest.writeString(path);
        dest.writeString(appId);
        dest.writeParcelable(albumExtra, flags);
        // writeValue records a type tag before the value, so a null Long survives the round trip,
        // which writeLong could not express.
        dest.writeValue(newUserTid);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 弹窗中的描述文字。
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 弹窗的主标题。
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 弹窗的按钮名称。
     */
    public String getBtnText() {
        return buttonText;
    }

    /**
     * buttonText is the field serialized under the JSON key button.
     */
    public void setBtnText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * 图集参数。
     */
    @SerializedName("photo_pop")
    public OperationActivityAlbumExtra albumExtra;

    /**
     * 弹窗中的描述文字。
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 弹窗的主标题。
     */
    @SerializedName("title")
    public String title;

    /**
     * 弹窗的按钮名称。
     */
    @SerializedName("button")
    public String buttonText;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("path")
    public String path;

    /**
     * 应用ID。
     */
    @SerializedName("appid")
    public String appId;

    /**
     * 新手任务ID。
     */
    @SerializedName("new_user_tid")
    public Long newUserTid;

    /**
     * 图集参数。
     */
    public OperationActivityAlbumExtra getAlbumExtra() {
        return albumExtra;
    }

    /**
     * 应用ID。
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 新手任务ID。
     */
    public void setNewUserTid(Long tid) {
        this.newUserTid = tid;
    }

    public Long getNewUserTid() {
        return  newUserTid;
    }
}
