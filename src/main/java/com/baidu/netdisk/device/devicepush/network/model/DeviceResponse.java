/*
 * Base for the JSON replies from a device connection. Gson maps the request id, error code and
 * error message from snake_case keys, and subclasses add their own fields.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 有设备连接的所有返回内容json的父类
 */
public class DeviceResponse {

    public static final String TAG = "DeviceResponse";

    @SerializedName("request_id")
    public long requestId;
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("error_msg")
    public String errorMsg;

    public DeviceResponse() {
    }

    /**
     * Joins all three fields into one line for logging; a missing errorMsg prints as null.
     */
    @Override
    public String toString() {
        return "request_id:" + requestId + ",error_code:" + errorCode + ",error_msg:"
                + errorMsg;
    }

}
