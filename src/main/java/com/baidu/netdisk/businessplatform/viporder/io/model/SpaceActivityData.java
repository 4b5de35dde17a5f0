/*
 * Gson model for one space activity entry: its text, banner image address, link, id and show
 * count. It is parcelable so it can be passed between components or nested inside
 * SpaceActivityResponse. It has only a Parcel constructor, so parcel-based creation goes through
 * CREATOR.
 */
package com.baidu.netdisk.businessplatform.viporder.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class SpaceActivityData implements Parcelable, NoProguard {
    @SerializedName("text")
    public String desc; // 活动文案

    @SerializedName("banner")
    public String iconUrl; // 活动入口图标url

    @SerializedName("activity_url")
    public String url; // 活动链接

    @SerializedName("activity_id")
    public long activityID; // 活动id

    @SerializedName("show_count")
    public int maxCloseTimes; // 关闭最大次数

    /**
     * Rebuilds instances from a parcel for readParcelable calls, such as the one in
     * SpaceActivityResponse.
     */
    public static final Creator<SpaceActivityData> CREATOR = new Creator<SpaceActivityData>() {
        @Override
        public SpaceActivityData createFromParcel(final Parcel source) {
            return new SpaceActivityData(source);
        }

        @Override
        public SpaceActivityData[] newArray(final int size) {
            return new SpaceActivityData[size];
        }
    };

    /**
     * The order string, string, string, long, int must match writeToParcel exactly. A new field
     * has to be added to both methods at the same position.
     */
    public SpaceActivityData(final Parcel source) {
        this.desc = source.readString();
        this.iconUrl = source.readString();
        this.url = source.readString();
        this.activityID = source.readLong();
        this.maxCloseTimes = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.iconUrl);
        dest.writeString(this.url);
        dest.writeLong(this.activityID);
        dest.writeInt(this.maxCloseTimes);
    }

}
