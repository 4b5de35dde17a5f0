/*
 * Holds one story record, filled from JSON through Gson field names and passed between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, called by the StoryInfo$1 creator, reads them back in that same order. The nested
 * CoverInfo does the same for its two strings and is written inside the story parcel.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 故事数据类，用于Story数据解析
 *
 */
public class StoryInfo implements Parcelable {
    public static final int STRATEGY_ABROAD_STORY = 1; // 国外旅游
    public static final int STRATEGY_DOMESTIC_STORY = 2; // 国内旅游
    public static final int STRATEGY_HOLIDAY_STORY = 3;
    public static final int STRATEGY_LASTDAY_STORY = 4;
    @SerializedName("sid")
    public String storyId; // 故事ID
    @SerializedName("title")
    public String title; // 故事标题
    @SerializedName("title_city")
    public String city;
    @SerializedName("title_date")
    public String date;
    @SerializedName("fsids")
    public long[] photoList; // 故事明细
    @SerializedName("love")
    public int love;
    @SerializedName("strategy")
    public int strategy;
    @SerializedName("cover_info")
    public CoverInfo cover; // 封面图
    @SerializedName("ctime")
    public String cTime; //故事入库时间

    /**
     * These cover layout fields have no SerializedName annotation, but they still travel through
     * the parcel after cTime.
     */
    public int coverWidth;
    public int coverHeight;
    public String coverOritation;
    public int coverFaceStartX;
    public int coverFaceStartY;
    public int coverFaceWidth;
    public int coverFaceHeight;

    public StoryInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value, for example date comes before city here though city is declared first.
     */
    public StoryInfo(Parcel in) {
        storyId = in.readString();
        title = in.readString();
        date = in.readString();
        city = in.readString();
        // createLongArray gives null when a null array was written, so photoList may be null after
        // unparceling.
        photoList = in.createLongArray();
        love = in.readInt();
        strategy = in.readInt();
        // CoverInfo's class loader lets the parcel find its creator; a null cover written by
        // writeParcelable reads back as null.
        cover = in.readParcelable(CoverInfo.class.getClassLoader());
        cTime = in.readString();
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        coverOritation = in.readString();
        coverFaceStartX = in.readInt();
        coverFaceStartY = in.readInt();
        coverFaceWidth = in.readInt();
        coverFaceHeight = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild StoryInfo objects and arrays from a
     * parcel.
     */
    public static final Creator<StoryInfo> CREATOR = new StoryInfo$1();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storyId);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(city);
        dest.writeLongArray(photoList);
        dest.writeInt(love);
        dest.writeInt(strategy);
        dest.writeParcelable(cover, flags);
        dest.writeString(cTime);
        dest.writeInt(coverWidth);
        dest.writeInt(coverHeight);
        dest.writeString(coverOritation);
        dest.writeInt(coverFaceStartX);
        dest.writeInt(coverFaceStartY);
        dest.writeInt(coverFaceWidth);
        dest.writeInt(coverFaceHeight);
    }

    // 封面实体类
    public static class CoverInfo implements Parcelable {
        @SerializedName("fsid")
        public String fsid;
        @SerializedName("url")
        public String url;

        public CoverInfo(String url, String fsid) {
            this.url = url;
            this.fsid = fsid;
        }

        /**
         * Reads url then fsid, the same order writeToParcel below uses, so the two must change
         * together.
         */
        public CoverInfo(Parcel in) {
            url = in.readString();
            fsid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(fsid);
        }

        public static final Creator<CoverInfo> CREATOR = new StoryInfo$CoverInfo$1();
    }
}
