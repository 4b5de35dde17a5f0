/*
 * Models a notice push message: a title, a nested NoticeMessageNumber with the counts, a url, and
 * a nested NoticeMessageContent with the message type. Gson maps it from JSON, and it is carried
 * between components as a Parcelable. The parcel constructor and writeToParcel share one field
 * order, title, description, customContent, url, which differs from the declaration order. Both
 * must change together.
 */
package com.baidu.netdisk.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoticePushMessageInfo implements Parcelable {
    public static final String TAG = "NoticePushMessageInfo";
    /** 标题 */
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public NoticeMessageNumber description;
    @SerializedName("url")
    public String url;
    /**自定义内容*/
    @SerializedName("custom_content")
    public NoticeMessageContent customContent;

    public static final Creator<NoticePushMessageInfo> CREATOR = new Creator<NoticePushMessageInfo>() {
        @Override
        public NoticePushMessageInfo createFromParcel(Parcel in) {
            return new NoticePushMessageInfo(in);
        }

        @Override
        public NoticePushMessageInfo[] newArray(int size) {
            return new NoticePushMessageInfo[size];
        }
    };

    @Override
    public String toString() {
        // Nested objects that are null print as null instead of their fields, so logging a partly
        // filled message does not throw.
        return "NoticePushMessageInfo [title=" + title + " ,systemNum=" + (description == null ? null : description.systemNum) + " ,shareNum="
                    + (description == null ? null : description.shareNum) + ", url=" + url + " ,customContent="
                    + (customContent == null ? null : customContent.type) + "]";
    }

    public NoticePushMessageInfo(Parcel in) {
        title = in.readString();
        // Each nested object is read with its own class's loader, and a null written by
        // writeParcelable comes back as null.
        description = (NoticeMessageNumber) in.readParcelable(NoticeMessageNumber.class.getClassLoader());
        customContent = (NoticeMessageContent) in.readParcelable(NoticeMessageContent.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Flags of 0 are passed for the nested objects, which write themselves into this same
        // parcel.
        dest.writeParcelable(description, 0);
        dest.writeParcelable(customContent, 0);
        dest.writeString(url);
    }
}
