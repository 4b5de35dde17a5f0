/*
 * Play information for one video, filled by Gson from the JSON key in each annotation and sent
 * between components as a Parcelable. The Parcel constructor and writeToParcel walk the same
 * eleven fields in the same order, so adding, removing or reordering a field needs matching edits
 * in both.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoMedia implements Parcelable {

    //adTime: 广告播放时间
    @SerializedName("adTime")
    public int adTime;

    //adToken: 广告token
    @SerializedName("adToken")
    public String adToken;

    @SerializedName("ltime")
    public int ltime;

    @SerializedName("dlink")
    public String dlink;

    /**
     * Duration and size arrive as strings, so callers must parse them before doing arithmetic.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("size")
    public String size;

    @SerializedName("md5")
    public String md5;

    @SerializedName("server_ctime")
    public long serverCtime;

    /**
     * Filled from the play_source key, not from a key matching the field's name.
     */
    @SerializedName("play_source")
    public int playModel;

    @SerializedName("resolution")
    public String resolution;

    //格式名
    @SerializedName("format_name")
    public String formatName;


    public VideoMedia(Parcel in) {
        adTime = in.readInt();
        adToken = in.readString();
        ltime = in.readInt();
        dlink = in.readString();
        duration = in.readString();
        size = in.readString();
        md5 = in.readString();
        // serverCtime is the only long field and must be read with readLong to match the writeLong
        // in writeToParcel.
        serverCtime = in.readLong();
        playModel = in.readInt();
        resolution = in.readString();
        formatName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adTime);
        dest.writeString(adToken);
        dest.writeInt(ltime);
        dest.writeString(dlink);
        dest.writeString(duration);
        dest.writeString(size);
        dest.writeString(md5);
        dest.writeLong(serverCtime);
        dest.writeInt(playModel);
        dest.writeString(resolution);
        dest.writeString(formatName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VideoMedia> CREATOR = new VideoMediaCreator();
}
