/*
 * Holds one notice entry from the notice list reply and lets it be passed between Android
 * components as a Parcelable. Gson fills the fields from JSON, with notice_id and from_name mapped
 * by annotation and the other keys matching the field names. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: noticeId, status, date, type, name,
 * attach1. CREATOR rebuilds an instance from a parcel through that constructor.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoticePushMessageListInfo implements Parcelable {

    public static final String TAG = "NoticePushMessageListInfo";

    public long date;

    /**
     * The JSON key notice_id fills this field, and from_name fills name below.
     */
    @SerializedName(value = "notice_id")
    public String noticeId;
    @SerializedName(value = "from_name")
    public String name;
    public int status;
    public int type;
    public NoticePushMessageListAttachInfo attach1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this write order changes, the reads in the Parcel constructor must change the same
        // way, or every later value is read into the wrong field.
        dest.writeString(noticeId);
        dest.writeInt(status);
        dest.writeLong(date);
        dest.writeInt(type);
        dest.writeString(name);
        // writeParcelable also records the attachment's class, so the reader can rebuild the right
        // type.
        dest.writeParcelable(attach1, 0);
    }

    /**
     * This no-argument constructor gives Gson a plain instance whose fields it then fills by
     * reflection.
     */
    public NoticePushMessageListInfo() {
    }

    public NoticePushMessageListInfo(Parcel in) {
        noticeId = in.readString();
        status = in.readInt();
        date = in.readLong();
        type = in.readInt();
        name = in.readString();
        // The attachment class's loader is passed so readParcelable can find that class while
        // unparcelling.
        attach1 = in.readParcelable(NoticePushMessageListAttachInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoticePushMessageListInfo> CREATOR = new Parcelable.Creator<NoticePushMessageListInfo>() {
        public NoticePushMessageListInfo createFromParcel(Parcel in) {
            return new NoticePushMessageListInfo(in);
        }

        public NoticePushMessageListInfo[] newArray(int size) {
            return new NoticePushMessageListInfo[size];
        }
    };

}
