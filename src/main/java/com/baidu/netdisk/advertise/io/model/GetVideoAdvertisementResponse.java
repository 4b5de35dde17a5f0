/*
 * Response of the video advertisement request, read from JSON by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order: errno, requestId, adTime, adToken, ltime. Changing one without the other
 * shifts every later read.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获取视频播放时候的广告数据响应data
 */
public class GetVideoAdvertisementResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "GetVideoAdvertisementResponse";

    @SerializedName("request_id")
    public long requestId;

    /**
     * 广告播放时间
     */
    @SerializedName("adTime")
    public int adTime;

    /**
     * 广告token
     */
    @SerializedName("adToken")
    public String adToken;

    @SerializedName("ltime")
    public int ltime;

    public GetVideoAdvertisementResponse(Parcel in) {
        errno = in.readInt();
        requestId = in.readLong();
        adTime = in.readInt();
        adToken = in.readString();
        ltime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeLong(requestId);
        dest.writeInt(adTime);
        dest.writeString(adToken);
        dest.writeInt(ltime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; the creator
     * calls the Parcel constructor.
     */
    public static final Creator<GetVideoAdvertisementResponse> CREATOR = new GetVideoAdvertisementResponseCreator();

}
