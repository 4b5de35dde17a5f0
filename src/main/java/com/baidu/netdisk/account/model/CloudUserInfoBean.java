/*
 * Carries a cloud user's profile (ids, names, avatar, follow and block flags, contact and type
 * fields) between Android components by implementing Parcelable. writeToParcel flattens the fields
 * into a Parcel, and the Parcel constructor, reached through CREATOR, reads them back. A Parcel
 * stores no field names, so both methods must visit the same fields with the same types in the
 * same order.
 */
package com.baidu.netdisk.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudUserInfoBean implements Parcelable {

    public long mUK;

    public String mUName;

    public String mNickName;

    public String mDisplayName;

    public String mPriorityName;

    public String mIntro;

    public String mRemark;

    public String mAvatarUrl;

    public int mFollowFlag;

    public int mBlackFlag;

    public String mFollowSource;

    public String mThird; //		2	个人三方统计字段

    public String mSecureMobil; //	3	个人安全手机号

    public String mSecureEmail; //	5	个人安全邮箱

    public String mType; // 	6	用户类型: person 个人  media 媒体  enterprise 企业

    public int mWanpanUser; //	4	是否为网盘内部用户

    public String mInput;

    public CloudUserInfoBean() {}

    /**
     * Reads in exactly the order writeToParcel writes. A field added, removed or reordered on one
     * side only shifts every later read and yields wrong values.
     */
    public CloudUserInfoBean(Parcel in) {
        mUK = in.readLong();
        mUName = in.readString();
        mNickName = in.readString();
        mDisplayName = in.readString();
        mPriorityName = in.readString();
        mIntro = in.readString();
        mRemark = in.readString();
        mAvatarUrl = in.readString();
        mFollowFlag = in.readInt();
        mBlackFlag = in.readInt();
        mFollowSource = in.readString();
        mThird = in.readString();
        mSecureMobil = in.readString();
        mSecureEmail = in.readString();
        mType = in.readString();
        mWanpanUser = in.readInt();
        mInput = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CloudUserInfoBean> CREATOR = new Creator<CloudUserInfoBean>() {

        @Override
        public CloudUserInfoBean createFromParcel(Parcel source) {
            return new CloudUserInfoBean(source);
        }

        @Override
        public CloudUserInfoBean[] newArray(int size) {
            return new CloudUserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUK);
        dest.writeString(mUName);
        dest.writeString(mNickName);
        dest.writeString(mDisplayName);
        dest.writeString(mPriorityName);
        dest.writeString(mIntro);
        dest.writeString(mRemark);
        dest.writeString(mAvatarUrl);
        dest.writeInt(mFollowFlag);
        dest.writeInt(mBlackFlag);
        dest.writeString(mFollowSource);
        dest.writeString(mThird);
        dest.writeString(mSecureMobil);
        dest.writeString(mSecureEmail);
        dest.writeString(mType);
        dest.writeInt(mWanpanUser);
        dest.writeString(mInput);
    }
}
