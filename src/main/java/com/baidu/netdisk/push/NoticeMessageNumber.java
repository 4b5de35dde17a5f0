/*
 * Holds notice counts parsed by Gson from a JSON object keyed by numbers, where key 5 fills
 * systemNum and key 11 fills shareNum. A key missing from the JSON leaves its count at 0. The
 * counts travel between components as a Parcelable.
 */
package com.baidu.netdisk.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoticeMessageNumber implements Parcelable {
    public static final String TAG = "NoticeMessageType";
    /** 系统消息数 */
    @SerializedName("5")
    public int systemNum;
    /** 别人分享给你数 */
    @SerializedName("11")
    public int shareNum;

    public NoticeMessageNumber() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, systemNum then shareNum, is the order createFromParcel reads, so
        // swapping either side would swap the two counts.
        dest.writeInt(systemNum);
        dest.writeInt(shareNum);
    }

    public static final Parcelable.Creator<NoticeMessageNumber> CREATOR = new Parcelable.Creator<NoticeMessageNumber>() {
        @Override
        public NoticeMessageNumber createFromParcel(Parcel source) {
            NoticeMessageNumber number = new NoticeMessageNumber();
            number.systemNum = source.readInt();
            number.shareNum = source.readInt();
            return number;
        }

        @Override
        public NoticeMessageNumber[] newArray(int size) {
            return new NoticeMessageNumber[size];
        }
    };
}
