/*
 * Gson model of an advertisement info reply: a list of Advertise entries plus the error code,
 * request id and message, mapped from snake_case keys.
 */
package com.baidu.netdisk.advertise.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAdvertiseInfoResponse implements NoProguard{

    public ArrayList<Advertise> list;

    /**
     * Stays 0 when the JSON has no error_code key, because Gson leaves primitive fields at their
     * default.
     */
    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("error_msg")
    public String errorMsg;

    /**
     * Builds a debug string field by field; a null reference prints as a bare "null" with no label
     * or separator, and Object's identity hash code ends the string.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetAdvertiseResponse [");
        builder.append(list != null ? "list=" + list + ", " : "null");
        builder.append("errorCode=").append(errorCode).append(", ");
        builder.append(requestId != null ? "requestId=" + requestId + ", " : "null");
        builder.append(errorMsg != null ? "errorMsg=" + errorMsg + ", " : "null");
        builder.append(getClass() != null ? "getClass()=" + getClass() + ", " : "null");
        builder.append("hashCode()=").append(hashCode());
        builder.append("]");
        return builder.toString();
    }

}
