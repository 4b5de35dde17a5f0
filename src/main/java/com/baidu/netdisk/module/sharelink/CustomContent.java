/*
 * Carries the custom fields of a push message. Gson fills them from JSON using the names below,
 * and the object is passed between Android components as a Parcelable, so the Parcel constructor
 * and writeToParcel must handle the four strings in one shared order.
 */
package com.baidu.netdisk.module.sharelink;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomContent implements Parcelable {
    public static final String TAG = "CustomContent";
    public String type;
    @SerializedName("share_id")
    public String shareId;
    public String uk;
    @SerializedName("msg_type")
    public String msgType;

    public CustomContent() {
    }

    public static final Parcelable.Creator<CustomContent> CREATOR = new Parcelable.Creator<CustomContent>() {
        @Override
        public CustomContent createFromParcel(Parcel in) {
            return new CustomContent(in);
        }

        @Override
        public CustomContent[] newArray(int size) {
            return new CustomContent[size];
        }
    };

    /**
     * Reads msgType, type, shareId and uk in exactly the order writeToParcel writes them; changing
     * one side without the other would shift values into the wrong fields.
     */
    public CustomContent(Parcel in) {
        msgType = in.readString();
        type = in.readString();
        shareId = in.readString();
        uk = in.readString();
    }

    @Override
    public String toString() {
        return "CustomContent [type=" + type + ", shareId=" + shareId + ", uk="
                + uk + ", msgType=" + msgType + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgType);
        out.writeString(type);
        out.writeString(shareId);
        out.writeString(uk);
    }

}
