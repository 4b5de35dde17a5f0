/*
 * Carries a video's duration, dlink, size and md5 strings, a Thumbs holder of four icon or picture
 * URLs, a serverCtime long and a playModel int, and lets the whole object travel as an Android
 * Parcel. The @SerializedName annotations map JSON keys such as server_ctime, play_source and url1
 * to url3 onto fields with different names, which matters when Gson builds these objects from a
 * response. Thumbs is written inside the outer parcel by writeParcelable and read back through its
 * own CREATOR, so in each class the write order and read order must stay identical.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoDurationMetas implements Parcelable {
    public static final String TAG = "VideoDurationMetas";
    public String duration; //视频时长
    public String dlink;
    public String size;
    public String md5;
    public Thumbs thumbs;

    @SerializedName("server_ctime")
    public long serverCtime;

    @SerializedName("play_source")
    public int playModel = -1;



    @Override
    public String toString() {
        return "VideoDurationMetas{" +
                "duration='" + duration + '\'' +
                ", dlink='" + dlink + '\'' +
                ", size='" + size + '\'' +
                ", md5='" + md5 + '\'' +
                ", thumbs=" + thumbs +
                ", serverCtime=" + serverCtime +
                ", playModel=" + playModel +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.duration);
        dest.writeString(this.dlink);
        dest.writeString(this.size);
        dest.writeString(this.md5);
        // writeParcelable records the class name before the body so the reader can find
        // Thumbs.CREATOR; a null thumbs is written as a null marker and reads back as null.
        dest.writeParcelable(this.thumbs, flags);
        dest.writeLong(this.serverCtime);
        dest.writeInt(playModel);
    }

    public static class Thumbs implements Parcelable {
        @SerializedName("icon")
        public String icon;
        @SerializedName("url1")
        public String smallPic;
        @SerializedName("url2")
        public String middlePic;
        @SerializedName("url3")
        public String largePic;

        @Override
        public String toString() {
            return "Thumbs{" +
                    "icon='" + icon + '\'' +
                    ", smallPic='" + smallPic + '\'' +
                    ", middlePic='" + middlePic + '\'' +
                    ", largePic='" + largePic + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.smallPic);
            dest.writeString(this.middlePic);
            dest.writeString(this.largePic);
        }

        public Thumbs() {
        }

        public Thumbs(Parcel in) {
            this.icon = in.readString();
            this.smallPic = in.readString();
            this.middlePic = in.readString();
            this.largePic = in.readString();
        }

        public static final Creator<Thumbs> CREATOR = new Creator<Thumbs>() {
            @Override
            public Thumbs createFromParcel(Parcel source) {
                return new Thumbs(source);
            }

            @Override
            public Thumbs[] newArray(int size) {
                return new Thumbs[size];
            }
        };
    }

    public VideoDurationMetas() {
    }

    public VideoDurationMetas(Parcel in) {
        this.duration = in.readString();
        this.dlink = in.readString();
        this.size = in.readString();
        this.md5 = in.readString();
        // Passing the Thumbs class loader lets readParcelable resolve the class name stored by
        // writeParcelable.
        this.thumbs = in.readParcelable(Thumbs.class.getClassLoader());
        this.serverCtime = in.readLong();
        this.playModel = in.readInt();
    }

    public static final Creator<VideoDurationMetas> CREATOR = new Creator<VideoDurationMetas>() {
        @Override
        public VideoDurationMetas createFromParcel(Parcel source) {
            return new VideoDurationMetas(source);
        }

        @Override
        public VideoDurationMetas[] newArray(int size) {
            return new VideoDurationMetas[size];
        }
    };
}
