/*
 * Holds a version-update response read by Gson, where the annotations map the JSON keys
 * version_code, force_update and md5 and the other fields use their own names, and passes it
 * between Android components as a Parcelable. VersionCreator rebuilds instances through the Parcel
 * constructor, so that constructor and writeToParcel must handle the same seven fields in the same
 * order. The errno inherited from BaseResponse is not written to the Parcel.
 */
package com.baidu.netdisk.versionupdate.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 版本更新信息实体
 */
public class Version extends BaseResponse implements Parcelable {
    /** 版本号 */
    public String version;
    /** 版本号 */
    @SerializedName("version_code")
    public int versionCode;
    /** 更新描述 */
    public String detail;
    /** 标题 */
    public String title;
    /** url链接地址 */
    public String url;
    /**
     * 是否强制更新.
     */
    @SerializedName("force_update")
    public int forceUpdate;
    /**
     * MD5值.
     */
    @SerializedName("md5")
    public String md5;

    public Version() {
    }

    /**
     * Delegates to VersionCreator, which calls the Parcel constructor below.
     */
    public static final Creator<Version> CREATOR = new VersionCreator();

    /**
     * Reads follow the exact order of writeToParcel, which differs from the declaration order:
     * versionCode comes sixth. Changing one side without the other shifts every later value.
     */
    public Version(Parcel in) {
        super();
        version = in.readString();
        detail = in.readString();
        title = in.readString();
        url = in.readString();
        forceUpdate = in.readInt();
        versionCode = in.readInt();
        md5 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes errno but leaves out title.
        return "{'errno':" + errno
                + ", " + "'version':" + version
                + ", " + "'detail':" + detail
                + ", " + "'url':" + url
                + ", " + "'force_update':" + forceUpdate
                + ", versionCode:" + versionCode
                + ", md5:" + md5
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(detail);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(forceUpdate);
        dest.writeInt(versionCode);
        dest.writeString(md5);
    }
}
