package com.baidu.netdisk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;

/**
 * 申请授权的三方应用：开放平台分配的id、包名、签名MD5和版本，随授权请求交给服务端校验
 */
public class AppInfo implements Parcelable, NoProguard {
    public String id;
    public String packageName;
    public String signMD5;
    public int version;
    public String versionName;

    public AppInfo() {
    }

    public AppInfo(Parcel in) {
        id = in.readString();
        packageName = in.readString();
        signMD5 = in.readString();
        version = in.readInt();
        versionName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageName);
        dest.writeString(signMD5);
        dest.writeInt(version);
        dest.writeString(versionName);
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
