/*
 * Gson model of the tab reply, wrapping an AdvertisesList with the error code, request id and
 * message; its toString nests the list's own string form.
 */
package com.baidu.netdisk.advertise.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class GetAdvertisesTabResponse implements NoProguard {

    public AdvertisesList list;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("error_msg")
    public String errorMsg;

    /**
     * Null fields print as a bare "null"; the trailing value is Object's identity hash, since no
     * hashCode override is present.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetAdvertisesTabResponse [");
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
