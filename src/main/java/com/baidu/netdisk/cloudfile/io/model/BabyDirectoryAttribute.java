/*
 * Extends the folder attribute with baby profile data, always typed BABY_TYPE. It is built either
 * from a local database row by column position or from fixed defaults for a new folder.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

/**
 * 宝宝文件夹的属性
 */
public class BabyDirectoryAttribute extends  DirectoryAttribute{
    public static final String TAG = "BabyDirectoryAttribute";
    @SerializedName("cover_fid")
    public long coverImageFid;
    /**
     * Transient, so Gson neither reads nor writes it; it is filled only from cursor column 7.
     */
    public transient String coverImageServerPath;
    @SerializedName("stime")
    public long babyBirthday;
    @SerializedName("sex")
    public int babyGender;
    @SerializedName("nickname")
    public String babyName;
    @SerializedName("relationship")
    public String babyRelationShip;

    /**
     * Sets the type directly because both factories start from this constructor and then assign
     * each field themselves.
     */
    private BabyDirectoryAttribute() {
        type = BABY_TYPE;
    }

    public BabyDirectoryAttribute(long fileId) {
        super(fileId, BABY_TYPE);
    }

    /**
     * Reads by column index, so the query's projection must keep this order: 1 id, 2 and 3 times,
     * 4 name, 5 gender, 6 cover id, 7 cover path, 8 birthday, 9 relationship.
     */
    public static BabyDirectoryAttribute createFromCursor(Cursor cursor) {
        BabyDirectoryAttribute attribute = new BabyDirectoryAttribute();
        attribute.fileId = cursor.getLong(1);
        attribute.cTime = cursor.getLong(2);
        attribute.mTime = cursor.getLong(3);
        attribute.coverImageFid = cursor.getLong(6);
        attribute.coverImageServerPath = cursor.getString(7);
        attribute.babyBirthday = cursor.getLong(8);
        attribute.babyGender = cursor.getInt(5);
        attribute.babyName = cursor.getString(4);
        attribute.babyRelationShip = cursor.getString(9);
        return  attribute;
    }

    public static BabyDirectoryAttribute createDefault(long fileId, long coverImageFid) {
        BabyDirectoryAttribute attribute = new BabyDirectoryAttribute();
        attribute.fileId = fileId;
        attribute.coverImageFid = coverImageFid;
        // Birthday is in seconds; for example, 1700000000123 ms becomes 1700000000. cTime and
        // mTime stay zero and the cover path stays null.
        attribute.babyBirthday = System.currentTimeMillis() / 1000;
        attribute.babyGender = 1;
        attribute.babyName = "宝宝";
        attribute.babyRelationShip = "其他";
        return attribute;
    }
}
