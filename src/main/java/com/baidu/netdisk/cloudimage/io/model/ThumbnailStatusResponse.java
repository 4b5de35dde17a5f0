/*
 * Gson response model for a thumbnail status query, adding a request id and three integer flags to
 * BaseResponse.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 查询缩略图状态类
 */
public class ThumbnailStatusResponse extends BaseResponse {
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("hasdone")
    public int hasDone; // 生成缩略图标志位
    @SerializedName("videohasdone")
    public int videohasdone; // 生成缩略图标志位
    @SerializedName("clear")
    public int clear; // 清空缩略图标志位
}
