/*
 * Holds the extra part of a listing task: a count and a list of UnzipFileInfo entries, filled by
 * Gson from the total and list keys. It is Parcelable, so it can be placed inside another
 * parcelled response. The Parcel constructor reads total and then the list, in the order
 * writeToParcel writes them.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnzipListTaskExtraResponse extends BaseResponse implements Parcelable {
    public static final String TAG = "UnzipTaskExtraResponse";

    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public ArrayList<UnzipFileInfo> list;

    public UnzipListTaskExtraResponse(Parcel in) {
        total = in.readInt();
        // The list is filled only from the Parcel. Nothing here checks that total equals the list
        // size, so both values are kept exactly as they were received.
        list = in.readArrayList(UnzipFileInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR when a parent object reads this class through
     * readParcelable.
     */
    public static final Creator<UnzipListTaskExtraResponse> CREATOR
            = new Creator<UnzipListTaskExtraResponse>() {
        @Override
        public UnzipListTaskExtraResponse createFromParcel(Parcel in) {
            return new UnzipListTaskExtraResponse(in);
        }

        @Override
        public UnzipListTaskExtraResponse[] newArray(int size) {
            return new UnzipListTaskExtraResponse[size];
        }
    };
}
