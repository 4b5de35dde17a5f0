/*
 * Gson model for the reply to a phone token request, holding just the error code, error message
 * and request id alongside what BaseResponse provides.
 */
package com.baidu.netdisk.businessplatform.viporder.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class PhoneTokenResponse extends BaseResponse implements NoProguard {
    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("request_id")
    public long requestId;
}
