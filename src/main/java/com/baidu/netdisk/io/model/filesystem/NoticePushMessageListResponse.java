/*
 * Holds the top-level reply to a notice list request: the request id, a total count and the list
 * of notice entries that Gson fills from JSON. As a Parcelable, it writes requestId, total and
 * then the list. The Parcel constructor reads them back in that order and rebuilds each entry with
 * NoticePushMessageListInfo.CREATOR. Only these three fields go into the parcel.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticePushMessageListResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "NoticePushMessageListResponse";
    /**
     * The JSON key request_id fills this field.
     */
    @SerializedName(value = "request_id")
    public long requestId;
    public int total;
    public ArrayList<NoticePushMessageListInfo> list;

    @Override
    public String toString() {
        // Prints the list size rather than its items, and "null" when no list came back, for
        // example "requestId: 7 total: 3 list: 2".
        return "requestId: " + requestId + " total: " + total + " list: "
                + (list == null ? "null" : list.size());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeInt(total);
        // writeTypedList writes the item count and then each entry through its own writeToParcel,
        // so the matching read has to use the entry CREATOR.
        dest.writeTypedList(list);
    }

    @SuppressWarnings("unchecked")
    public NoticePushMessageListResponse() {

    }

    @SuppressWarnings("unchecked")
    public NoticePushMessageListResponse(Parcel in) {
        requestId = in.readLong();
        total = in.readInt();
        // createTypedArrayList reads the count written above and builds an ArrayList of that many
        // entries.
        list = in.createTypedArrayList(NoticePushMessageListInfo.CREATOR);
    }

    public static final Parcelable.Creator<NoticePushMessageListResponse> CREATOR = new Parcelable.Creator<NoticePushMessageListResponse>() {
        public NoticePushMessageListResponse createFromParcel(Parcel in) {
            return new NoticePushMessageListResponse(in);
        }

        public NoticePushMessageListResponse[] newArray(int size) {
            return new NoticePushMessageListResponse[size];
        }
    };

}
