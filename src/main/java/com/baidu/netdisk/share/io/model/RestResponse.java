/*
 * Base response model whose request id, error code and error message Gson fills from the
 * request_id, error_code and error_msg JSON keys; subclasses add their own payload fields.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RestResponse extends BaseResponse{

    public static final String TAG = "Rest";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @Override
    public String toString() {
        return "request_id:" + requestId + ",error_code:" + errorCode + ",error_msg:" + errorMsg;
    }
}
