/*
 * Holds a torrent query reply with its torrent details and a total, and flattens both into a
 * Parcel that the separate creator class later rebuilds.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuerySInfoResponse extends RestResponse implements Parcelable {

    @SerializedName("torrent_info")
    public TorrentInfo torrentInfo;

    public int total;



    public static final Parcelable.Creator<QuerySInfoResponse> CREATOR = new QuerySInfoResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these two fields are written, so the inherited request and error fields do not
        // survive a parcel round trip, and the Parcel constructor must read them in this same
        // order.
        out.writeParcelable(this.torrentInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        out.writeInt(this.total);
    }

    public QuerySInfoResponse() {
    }

    public QuerySInfoResponse(Parcel in) {
        this.torrentInfo = in.readParcelable(TorrentInfo.class.getClassLoader());
        this.total = in.readInt();
    }
}
