/*
 * Gson model of a playlist's cache state: size, a completion flag holding COMPLETE or INCOMPLETE,
 * and the cached blocks.
 */
package com.baidu.netdisk.preload.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaylistInfo {
    // 文件已下载完成
    public static final int COMPLETE = 1;
    // 文件未下载完成
    public static final int INCOMPLETE = 0;

    // 播放列表文件的大小
    @SerializedName("file_size")
    public int fileSize;
    // 是否已下载完成
    @SerializedName("is_complete")
    public int isComplete;
    // 已缓存的分段内容
    @SerializedName("content")
    public ArrayList<PreloadBlockInfo> blocks;


    public PlaylistInfo() {
        // blocks starts empty, not null.
        blocks = new ArrayList<PreloadBlockInfo>(1);
    }
}
