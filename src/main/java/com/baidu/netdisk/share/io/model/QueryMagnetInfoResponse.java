/*
 * Holds a magnet query result: a total count and a list of MagnetFileInfo entries that Gson fills
 * from the total and magnet_info JSON keys, next to the error fields inherited from RestResponse.
 * As a Parcelable, writeToParcel writes the total and then a Bundle carrying the list as a
 * Serializable. The Parcel constructor, reached through CREATOR, reads both back in that same
 * order.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QueryMagnetInfoResponse extends RestResponse implements Parcelable {
    @SerializedName("total")
    public int total;

    @SerializedName("magnet_info")
    public ArrayList<MagnetFileInfo> magnetInfos;

    public static final Creator<QueryMagnetInfoResponse> CREATOR = new QueryMagnetInfoResponseCreator();
    public static final String MAGNET_INFO_LIST = "MAGNET_INFO_LIST";

    public QueryMagnetInfoResponse(Parcel in) {
        this.total = in.readInt();
        Bundle bundle = in.readBundle();
        // Looks up the list under the same key writeToParcel stored it with, so a null list that
        // was written comes back as null.
        magnetInfos = (ArrayList<MagnetFileInfo>) bundle.getSerializable(MAGNET_INFO_LIST);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("total:");
        builder.append(total);
        builder.append(" ,magnetInfos:");
        builder.append(magnetInfos);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MAGNET_INFO_LIST, magnetInfos);
        dest.writeBundle(bundle);
    }
}
