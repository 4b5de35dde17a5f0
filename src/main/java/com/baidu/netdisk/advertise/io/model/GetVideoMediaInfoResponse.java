/*
 * Response carrying the video to play, mapped by Gson, with the info key filling videoMediaInfo.
 * It parcels errno, then requestId, then the nested VideoMedia, and reads them back in that order.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获取最终要播放的video信息
 */
public class GetVideoMediaInfoResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "GetVideoMediaInfoResponse";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("info")
    public VideoMedia videoMediaInfo;

    public GetVideoMediaInfoResponse(Parcel in) {
        errno = in.readInt();
        requestId = in.readLong();
        // Passing VideoMedia's class loader lets the Parcel find the nested type's CREATOR when it
        // rebuilds the object.
        videoMediaInfo = in.readParcelable(VideoMedia.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeLong(requestId);
        dest.writeParcelable(videoMediaInfo, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetVideoMediaInfoResponse> CREATOR = new GetVideoMediaInfoResponseCreator();
}
