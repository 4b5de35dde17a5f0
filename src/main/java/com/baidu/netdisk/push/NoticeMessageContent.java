/*
 * Carries the message type of a notice push, which Gson fills from the msg_type JSON field and
 * which is passed between components as a Parcelable.
 */
package com.baidu.netdisk.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoticeMessageContent implements Parcelable {
    public static final String TAG = "NoticeMessageContent";
    /** 消息类型 */
    @SerializedName("msg_type")
    public String type;

    public NoticeMessageContent() {
    }

    public static final Parcelable.Creator<NoticeMessageContent> CREATOR = new Parcelable.Creator<NoticeMessageContent>() {
        @Override
        public NoticeMessageContent createFromParcel(Parcel source) {
            NoticeMessageContent content = new NoticeMessageContent();
            // Reads back exactly the one string that writeToParcel writes, and a null type
            // survives the round trip as null.
            content.type = source.readString();
            return content;
        }

        @Override
        public NoticeMessageContent[] newArray(int size) {
            return new NoticeMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }
}
