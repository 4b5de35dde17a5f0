/*
 * Models one user record from a JSON response, mapped by Gson through the SerializedName keys, and
 * passes it between Android components as a Parcelable. Flag and type fields are plain ints and
 * strings that small predicates such as isFollow, isBlack and isFromContacts compare against the
 * class constants. getName picks a display name by priority, and toCloudUserInfoBean copies the
 * profile fields into the account-side CloudUserInfoBean.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.model.PersonalInfoBanInfo;
import com.google.gson.annotations.SerializedName;

public class UserInfoBean implements Parcelable {

    public static final String TAG = "UserInfoBean";

    /**
     * 其他来源
     */
    public static final int FOLLOW_NORMAL = 0;

    /**
     * 通过通信录关注
     */
    public static final int FOLLOW_CONTACTS = 1;

    /**
     * uname类型
     */
    public static final String TYPE_UNAME = "uname";

    /**
     * phone 类型
     */
    public static final String TYPE_PHONE = "phone";

    /**
     * mail 类型
     */
    public static final String TYPE_MAIL = "mail";

    /**
     * contacts 类型
     */
    public static final String TYPE_CONTACTS = "contacts";

    /**
     * 黑名单
     */
    public static final int IS_BLACK = 1;

    /**
     * 关注
     */
    public static final int IS_FOLLOW = 1;

    /**
     * 未关注
     */
    public static final int IS_FRIEND_NO = 0;

    /**
     * 单向关注
     */
    public static final int IS_FRIEND_SINGLE = 1;

    /**
     * 双向关注
     */
    public static final int IS_FRIEND_BOTH = 2;

    /**
     * vip
     */
    public static final int VIP_TYPE_VIP = 1;

    /**
     * svip
     */
    public static final int VIP_TYPE_SVIP = 2;

    /**
     * 无vip（普通）
     */
    public static final int VIP_TYPE_NORMAL = 0;

    public static final int VIP_TYPE_OFFICIAL = 5;

    /**
     * uk
     */
    @SerializedName("uk")
    public long mUK;

    /**
     * uname
     */
    @SerializedName("uname")
    public String mUName;

    /**
     * nick_name
     */
    @SerializedName("nick_name")
    public String mNickName;

    /**
     * display_name
     */
    @SerializedName("display_name")
    public String mDisplayName;

    /**
     * priority_name
     */
    @SerializedName("priority_name")
    public String mPriorityName;

    /**
     * intro
     */
    @SerializedName("intro")
    public String mIntro;

    /**
     * remark
     */
    @SerializedName("remark")
    public String mRemark;

    /**
     * avatar_url
     */
    @SerializedName("avatar_url")
    public String mAvatarUrl;

    /**
     * follow_flag
     */
    @SerializedName("follow_flag")
    public int mFollowFlag;

    /**
     * black_flag
     */
    @SerializedName("black_flag")
    public int mBlackFlag;

    /**
     * follow_source
     */
    @SerializedName("follow_source")
    public String mFollowSource;

    /**
     * third
     */
    @SerializedName("third")
    public String mThird;

    /**
     * securemobil
     */
    @SerializedName("securemobil")
    public String mSecureMobil;

    /**
     * secureemail
     */
    @SerializedName("secureemail")
    public String mSecureEmail;

    /**
     * type
     */
    @SerializedName("type")
    public String mType;

    /**
     * wangpan_user
     */
    @SerializedName("wangpan_user")
    public int mWanpanUser;

    /**
     * input
     */
    @SerializedName("input")
    public String mInput;

    /**
     * Carried through parcels but not copied by toCloudUserInfoBean, like mIsFriend, mVipLevel and
     * banInfo.
     */
    @SerializedName("vip_type")
    public int mVipType;

    /**
     * Starts at IS_FRIEND_NO, so a response without isFriend reads as not followed; Gson uses the
     * no-argument constructor when one exists, so this initializer applies. isBothFriend tests it
     * against IS_FRIEND_BOTH (2).
     */
    @SerializedName("isFriend")
    public int mIsFriend = 0;

    @SerializedName("vip_level")
    public int mVipLevel;

    /**
     * Nested object filled by Gson and parceled with writeParcelable; getPersonalInfoBanInfo
     * returns this same reference.
     */
    @SerializedName("ban_info")
    public PersonalInfoBanInfo banInfo;

    /**
     * 已关注
     *
     * @return 返回true时表明已关注
     */
    public boolean isFollow() {
        // Only a follow_flag of exactly 1 counts; any other value, including 2, returns false.
        return mFollowFlag == IS_FOLLOW;
    }

    /**
     * 双向关注
     *
     * @return 返回true时表明双向关注
     */
    public boolean isBothFriend() {
        return mIsFriend == IS_FRIEND_BOTH;
    }

    /**
     * 黑名单
     *
     * @return 返回true时表明加入黑名单
     */
    public boolean isBlack() {
        // IS_BLACK shares the value 1 with IS_FOLLOW and IS_FRIEND_SINGLE, but each constant is
        // compared only with its own field.
        return mBlackFlag == IS_BLACK;
    }

    /**
     * 是否phone
     *
     * @return 是phone返回true
     */
    public boolean isPhoneType() {
        return TYPE_PHONE.equals(mType);
    }

    /**
     * 是否mail
     *
     * @return 是mail返回true
     */
    public boolean isMailType() {
        return TYPE_MAIL.equals(mType);
    }

    /**
     * 是否contacts
     *
     * @return 是contacts返回true
     */
    public boolean isContactsType() {
        return TYPE_CONTACTS.equals(mType);
    }

    /**
     * 是否从通讯录关注
     *
     * @return 是从通讯录关注了true
     */
    public boolean isFromContacts() {
        // True if the numeric source says contacts or the type is phone, mail or contacts; e.g. an
        // empty source with type "uname" gives false. getFollowSource is evaluated first, so its
        // parse error surfaces even when the type alone would answer true.
        return getFollowSource() == FOLLOW_CONTACTS || isPhoneType() || isMailType() || isContactsType();
    }

    /**
     * follow_source 1：从通讯录关注 0，其他
     *
     * @return follow_source
     */
    public int getFollowSource() {
        // Null or empty maps to FOLLOW_NORMAL; any other text is parsed as an integer, so "1"
        // gives FOLLOW_CONTACTS and non-numeric text such as "x" throws NumberFormatException.
        return TextUtils.isEmpty(mFollowSource) ? FOLLOW_NORMAL : Integer.parseInt(mFollowSource);
    }

    /**
     * 获取remark、nick_name或uname
     */
    public String getName() {

        // Priority is remark, then nick name, then uname; empty strings are skipped like null,
        // e.g. remark "" and nick "Tom" return "Tom". Only the final uname may come back null or
        // empty.
        if (!TextUtils.isEmpty(mRemark)) {
            return mRemark;
        }

        if (!TextUtils.isEmpty(mNickName)) {
            return mNickName;
        }
        return mUName;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getUName() {
        return mUName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field; a new field has to be
        // added at the same position on both sides.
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
        dest.writeInt(mVipType);
        dest.writeInt(mIsFriend);
        dest.writeInt(mVipLevel);
        // Written with flags 0; the matching read passes PersonalInfoBanInfo's class loader to
        // rebuild the nested object.
        dest.writeParcelable(banInfo, 0);
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * Used by Gson and by code that fills fields directly; every field keeps its Java default
     * except mIsFriend.
     */
    public UserInfoBean() {

    }

    public UserInfoBean(Parcel in) {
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
        mVipType = in.readInt();
        mIsFriend = in.readInt();
        mVipLevel = in.readInt();
        banInfo = in.readParcelable(PersonalInfoBanInfo.class.getClassLoader());
    }

    /**
     * 转换成CloudUserInfoBean
     *
     * @return CloudUserInfoBean
     */
    public CloudUserInfoBean toCloudUserInfoBean() {
        // 赋值
        CloudUserInfoBean cloudUserInfo = new CloudUserInfoBean();
        // Copies fields up to mInput only; vip type, friend state, vip level and ban info are not
        // carried over.
        cloudUserInfo.mUK = mUK;
        cloudUserInfo.mUName = mUName;
        cloudUserInfo.mNickName = mNickName;
        cloudUserInfo.mDisplayName = mDisplayName;
        cloudUserInfo.mPriorityName = mPriorityName;
        cloudUserInfo.mIntro = mIntro;
        cloudUserInfo.mRemark = mRemark;
        cloudUserInfo.mAvatarUrl = mAvatarUrl;
        cloudUserInfo.mFollowFlag = mFollowFlag;
        cloudUserInfo.mBlackFlag = mBlackFlag;
        cloudUserInfo.mFollowSource = mFollowSource;
        cloudUserInfo.mThird = mThird;
        cloudUserInfo.mSecureMobil = mSecureMobil;
        cloudUserInfo.mSecureEmail = mSecureEmail;
        cloudUserInfo.mType = mType;
        cloudUserInfo.mWanpanUser = mWanpanUser;
        cloudUserInfo.mInput = mInput;
        return cloudUserInfo;
    }

    /**
     * Same object as banInfo, null when the response or parcel held none.
     */
    public PersonalInfoBanInfo getPersonalInfoBanInfo() {
        return banInfo;
    }

}
