/*
 * Reply model filled from JSON, where the directory attribute entries come from "list" and the
 * request id comes from "request_id".
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 解析获取目录详细信息的json
 */
public class GetDirectoryAttributeResponse extends BaseResponse {

    // 目录详细属性信息
    @SerializedName("list")
    public BabyDirectoryAttribute[] attributes;
    
    @SerializedName("request_id")
    public String requestId;

    @Override
    public String toString() {
        // Arrays.toString prints a null attribute array as "null" rather than throwing.
        return "Response [errno=" + errno + " ,request_id" + requestId + "]DirectoryAttributeResponse [list="
                + Arrays.toString(attributes) + "]";
    }

}
