/*
 * Gson-mapped pre-compression reply that adds a nested info object and a request id to what
 * BaseResponse maps.
 */
package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 预压缩响应体
 */
public class PreCompressFileResponse extends BaseResponse {

    @SerializedName("info")
    public PreCompressInfo mInfo;

    @SerializedName("request_id")
    public long mRequestId;
}
