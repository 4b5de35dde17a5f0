/*
 * Describes a type 2 directory attribute that carries a cover image file id. It is built by Gson
 * from JSON, from an album id, or from a database cursor row.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class TravelDirectoryAttribute extends DirectoryAttribute {

    @SerializedName("cover_fid")
    public long coverImageFid;

    /**
     * Gson skips this field because it is transient; only createFromCursor sets it.
     */
    public transient String coverImageServerPath;

    private TravelDirectoryAttribute() {
        super();
        type = 2;
    }

    public TravelDirectoryAttribute(long albumId) {
        super(albumId, 2);
    }

    /**
     * 根据查询结果创建对象，各字段按游标的列序号读取
     */
    public static TravelDirectoryAttribute createFromCursor(Cursor c) {
        TravelDirectoryAttribute album = new TravelDirectoryAttribute();
        album.fileId = c.getLong(1);
        album.cTime = c.getLong(2);
        album.mTime = c.getLong(3);
        album.coverImageFid = c.getLong(4);
        album.coverImageServerPath = c.getString(5);
        return album;
    }

}
