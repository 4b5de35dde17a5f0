/*
 * Extends the base profile with the account name and uk, which Gson parses and the Parcel carries
 * after all base fields.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends BaseUserInfo {

    public static final String TAG = "UserInfo";

    // 用户账号
    @SerializedName("uname")
    public String name;

    /**
     * No annotation, so Gson reads it from the JSON key "uk".
     */
    public String uk;

    public UserInfo() {
    }

    /**
     * super(source) must run first because writeToParcel writes the base fields before name and
     * uk.
     */
    public UserInfo(Parcel source) {
        super(source);
        name = source.readString();
        uk = source.readString();
    }

    /**
     * Its own CREATOR makes unparceling build a UserInfo with name and uk, rather than the base
     * class's object.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(uk);
    }

    /**
     * birthday and isAbleSetBirthday are left out of this string.
     */
    @Override
    public String toString() {
        return "UserInfo [name=" + name + ", uk=" + uk + ", intro=" + intro
                + ", avatarURL=" + avatarURL + ", isVIP=" + isVIP + ", userType="
                + userType + ", fansCount=" + fansCount + ", followCount="
                + followCount + ", pubshareCount=" + pubshareCount
                + "]";
    }

}
