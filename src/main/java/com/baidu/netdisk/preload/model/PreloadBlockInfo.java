/*
 * Gson model of one cached segment: its order, stored byte count and size limit.
 */
package com.baidu.netdisk.preload.model;

import com.google.gson.annotations.SerializedName;

public class PreloadBlockInfo {

    // 切片的顺序
    @SerializedName("block_index")
    public int blockIndex;
    // 切片内容大小
    @SerializedName("content_size")
    public int contentSize;
    // 切片最大大小
    @SerializedName("max_size")
    public int maxSize;
}
