/*
 * Holds a user's public profile. Gson fills it from the JSON keys named in the annotations, and it
 * travels between Android components as a Parcelable. A Parcel carries no field names, so the
 * Parcel constructor and writeToParcel must handle the same fields in the same order. UserInfo
 * relies on this and appends its own fields after these.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseUserInfo implements Parcelable {

    public static final String TAG = "BaseUserInfo";

    // 个人介绍
    public String intro;

    // 头像地址
    @SerializedName("avatar_url")
    public String avatarURL;

    // 是否为 VIP
    @SerializedName("is_vip")
    public int isVIP;

    // 用户类型
    @SerializedName("user_type")
    public int userType;

    // 粉丝数
    @SerializedName("fans_count")
    public int fansCount;

    // 关注数
    @SerializedName("follow_count")
    public int followCount;

    // 公共分享数
    @SerializedName("pubshare_count")
    public int pubshareCount;

    /**
     * Kept as the raw string from the JSON; nothing here parses or checks its format.
     */
    @SerializedName("birthday")
    public String birthday;

    @SerializedName("is_able_set_birthday")
    public int isAbleSetBirthday;

    public BaseUserInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on only one side
     * shifts every later read.
     */
    public BaseUserInfo(Parcel source) {
        intro = source.readString();
        avatarURL = source.readString();
        isVIP = source.readInt();
        userType = source.readInt();
        fansCount = source.readInt();
        followCount = source.readInt();
        pubshareCount = source.readInt();
        birthday = source.readString();
        isAbleSetBirthday = source.readInt();
    }

    /**
     * Android looks up this CREATOR to rebuild instances.
     */
    public static final Creator<BaseUserInfo> CREATOR = new Creator<BaseUserInfo>() {

        @Override
        public BaseUserInfo createFromParcel(Parcel source) {
            return new BaseUserInfo(source);
        }

        @Override
        public BaseUserInfo[] newArray(int size) {
            return new BaseUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intro);
        dest.writeString(avatarURL);
        dest.writeInt(isVIP);
        dest.writeInt(userType);
        dest.writeInt(fansCount);
        dest.writeInt(followCount);
        dest.writeInt(pubshareCount);
        // same order as the Parcel constructor reads them
        dest.writeString(birthday);
        dest.writeInt(isAbleSetBirthday);
    }

}
