/*
 * One hot-search hint entry: Gson fills the show text and tag from JSON, and the Parcel
 * constructor and writeToParcel move the same two strings in the same order.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 网盘热搜词的单项model
 */
public class SearchDefaultContentItem implements Parcelable {

    /**
     * 标示一级或者二级文案的文字描述
     */
    @SerializedName("show")
    public String mShowText;

    /**
     * 文案的标签
     */
    @SerializedName("tag")
    public String mTag;

    /**
     * Reads show text before tag, the order writeToParcel uses; either value may come back null.
     */
    public SearchDefaultContentItem(final Parcel in) {
        mShowText = in.readString();
        mTag = in.readString();
    }

    /**
     * Lets Android rebuild items from a Parcel, e.g. inside SearchDefaultContent's lists.
     */
    public static final Creator<SearchDefaultContentItem> CREATOR
            = new Creator<SearchDefaultContentItem>() {
        @Override
        public SearchDefaultContentItem createFromParcel(final Parcel in) {
            return new SearchDefaultContentItem(in);
        }

        @Override
        public SearchDefaultContentItem[] newArray(final int size) {
            return new SearchDefaultContentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mShowText);
        dest.writeString(mTag);
    }

}
