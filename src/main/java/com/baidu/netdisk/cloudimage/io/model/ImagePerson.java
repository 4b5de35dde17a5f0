/*
 * Holds one person entry from a photo-tag listing, filled by Gson from JSON, from a database
 * cursor row, or from a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order, since Parcel reads are positional.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImagePerson implements Parcelable {
    /**
     * Lets Parcel rebuild instances through ImagePersonCreator.
     */
    public static final Parcelable.Creator<ImagePerson> CREATOR = new ImagePersonCreator();

    @SerializedName("tag_id")
    public String personId;

    @SerializedName("name")
    public String name;

    @SerializedName("cover_photo")
    public String coverUrl;

    @SerializedName("count")
    public int count;

    @SerializedName("uk")
    public long uk;

    @SerializedName("phone")
    public String phoneNum;

    @SerializedName("relation")
    public String relation;

    @SerializedName("cover_fs_id")
    public long coverFsid;

    public ImagePerson() {
    }

    /**
     * Reads columns by fixed index: 1 id, 2 name, 3 cover, 4 relation, 5 uk, 6 phone, 7 count;
     * column 0 is not read and coverFsid stays 0.
     */
    public ImagePerson(Cursor cursor) {
        personId = cursor.getString(1);
        name = cursor.getString(2);
        coverUrl = cursor.getString(3);
        uk = cursor.getLong(5);
        phoneNum = cursor.getString(6);
        relation = cursor.getString(4);
        count = cursor.getInt(7);
    }

    /**
     * Reads in the exact order writeToParcel writes, so adding a field means changing both
     * methods.
     */
    public ImagePerson(Parcel parcel) {
        personId = parcel.readString();
        name = parcel.readString();
        coverUrl = parcel.readString();
        uk = parcel.readLong();
        phoneNum = parcel.readString();
        relation = parcel.readString();
        count = parcel.readInt();
        coverFsid = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(name);
        dest.writeString(coverUrl);
        dest.writeLong(uk);
        dest.writeString(phoneNum);
        dest.writeString(relation);
        dest.writeInt(count);
        dest.writeLong(coverFsid);
    }
}
