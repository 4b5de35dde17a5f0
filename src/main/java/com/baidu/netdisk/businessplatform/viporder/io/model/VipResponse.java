/*
 * Abstract base for Vip replies, adding the Gson-mapped error code, message and request id to
 * BaseResponse and joining them in toString.
 */
package com.baidu.netdisk.businessplatform.viporder.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 *  Vip协议的基类
 */
public abstract class VipResponse extends BaseResponse {
    public static final String TAG = "VipResponse";

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("request_id")
    public long requestId;

    @Override
    public String toString() {
        // For example, requestId 7, errorCode 0 and no message give
        // request_id:7,error_code:0,error_msg:null.
        return "request_id:" + requestId + ",error_code:" + errorCode + ",error_msg:" + errorMsg;
    }
}
