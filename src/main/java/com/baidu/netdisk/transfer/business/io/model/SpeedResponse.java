/*
 * Gson-mapped reply to a speed request: an error code and message, plus the speed result.
 */
package com.baidu.netdisk.transfer.business.io.model;

import com.google.gson.annotations.SerializedName;

public class SpeedResponse {

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("speed_ret")
    public SpeedResult speedRet;

}
