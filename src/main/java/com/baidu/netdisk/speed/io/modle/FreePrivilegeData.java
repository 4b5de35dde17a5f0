/*
 * Holds the data block of a free video speed-up privilege reply, filled by Gson from the keys
 * overcount, isplay, sign and played_fmd5list, and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must stay in step: both handle the two
 * ints, then the string, then the string array, in that order.
 */
package com.baidu.netdisk.speed.io.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: FreePrivilegeData
 * @Description: 免费视频提速
 */
public class FreePrivilegeData implements Parcelable {

    @SerializedName("overcount")
    public int mOvercount;

    @SerializedName("isplay")
    public int mIsplay;

    @SerializedName("sign")
    public String mSign;

    /**
     * Gson fills this from the played_fmd5list array; it is the only field that toString leaves
     * out.
     */
    @SerializedName("played_fmd5list")
    public String[] mMd5List;

    public static final Parcelable.Creator<FreePrivilegeData> CREATOR = new Parcelable.Creator<FreePrivilegeData>() {
        @Override
        public FreePrivilegeData createFromParcel(Parcel source) {
            return new FreePrivilegeData(source);
        }

        @Override
        public FreePrivilegeData[] newArray(int size) {
            return new FreePrivilegeData[size];
        }
    };


    public FreePrivilegeData(Parcel source) {
        this.mOvercount = source.readInt();
        this.mIsplay = source.readInt();
        this.mSign = source.readString();
        // createStringArray returns null when writeStringArray was given null, so a missing list
        // stays missing after the round trip.
        this.mMd5List = source.createStringArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[mOvercount:").append(mOvercount);
        sb.append(" mIsplay:").append(mIsplay);
        sb.append(" mSign = ").append(mSign);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mOvercount);
        dest.writeInt(this.mIsplay);
        dest.writeString(this.mSign);
        dest.writeStringArray(this.mMd5List);

    }
}
