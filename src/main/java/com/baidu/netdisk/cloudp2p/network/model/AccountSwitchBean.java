package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 账号的组合开关：每一项为服务端返回的开关值（多数以 0 表示打开）
 */
public class AccountSwitchBean implements Parcelable {

    @SerializedName("show_card_package")
    public int mShowCardPackage;

    @SerializedName("show_novel")
    public int mShowNovel;

    @SerializedName("show_safebox")
    public int mShowSafeBox;

    @SerializedName("show_purchased")
    public int mShowPurchased;

    @SerializedName("creator_new_stories")
    public int mCreatorNewStories;

    @SerializedName("display_home_page_story")
    public int mDisplayHomePageStory;

    @SerializedName("recommend_friends")
    public int mRecommendFriends;

    @SerializedName("new_friend_notification")
    public int mNewFriendNotification;

    @SerializedName("show_classification_reminder")
    public int mShowClassificationReminder;

    @SerializedName("share_feedback_notification")
    public int mShareFeedbackNotification;

    @SerializedName("share_expire_remind_notification")
    public int mShareExpireRemindNotification;

    @SerializedName("save_success_remind_notification")
    public int mSaveSuccessRemindNotification;

    public AccountSwitchBean() {
    }

    public AccountSwitchBean(Parcel in) {
        mShowCardPackage = in.readInt();
        mShowNovel = in.readInt();
        mShowSafeBox = in.readInt();
        mShowPurchased = in.readInt();
        mCreatorNewStories = in.readInt();
        mDisplayHomePageStory = in.readInt();
        mRecommendFriends = in.readInt();
        mNewFriendNotification = in.readInt();
        mShowClassificationReminder = in.readInt();
        mShareFeedbackNotification = in.readInt();
        mShareExpireRemindNotification = in.readInt();
        mSaveSuccessRemindNotification = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mShowCardPackage);
        dest.writeInt(mShowNovel);
        dest.writeInt(mShowSafeBox);
        dest.writeInt(mShowPurchased);
        dest.writeInt(mCreatorNewStories);
        dest.writeInt(mDisplayHomePageStory);
        dest.writeInt(mRecommendFriends);
        dest.writeInt(mNewFriendNotification);
        dest.writeInt(mShowClassificationReminder);
        dest.writeInt(mShareFeedbackNotification);
        dest.writeInt(mShareExpireRemindNotification);
        dest.writeInt(mSaveSuccessRemindNotification);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountSwitchBean> CREATOR = new Creator<AccountSwitchBean>() {
        @Override
        public AccountSwitchBean createFromParcel(Parcel source) {
            return new AccountSwitchBean(source);
        }

        @Override
        public AccountSwitchBean[] newArray(int size) {
            return new AccountSwitchBean[size];
        }
    };
}
