/*
 * Base folder attribute mapped from JSON, holding id, times and a type constant.
 * BabyDirectoryAttribute extends it.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.google.gson.annotations.SerializedName;

/**
 * 文件夹属性
 */
public class DirectoryAttribute {
    public static final int NORMAL_TYPE = 0;
    public static final int PHOTO_TYPE = 1;
    public static final int TRAVEL_TYPE = 2;
    public static final int BABY_TYPE = 3;
    @SerializedName("fs_id")
    public long fileId;
    @SerializedName("ctime")
    public long cTime;
    @SerializedName("mtime")
    public long mTime;
    /**
     * JSON key attr holds the folder kind, compared against the four type constants above.
     */
    @SerializedName("attr")
    public int type;

    public DirectoryAttribute(long fileId, int type) {
        this.fileId = fileId;
        this.type = type;
    }

    /**
     * Leaves type at 0, which equals NORMAL_TYPE.
     */
    public DirectoryAttribute(){}
}
