/*
 * Holds the upload reply as read by Gson, mapping error_code and error_msg onto public fields;
 * toString formats both for debug logging.
 */
package com.baidu.netdisk.advertise.stats.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 提交展示信息结果
 */
public class UploadStatsResponse implements NoProguard {

    /**
     * Stays 0 when the reply has no error_code key, which the parser then reads as success.
     */
    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("UploadStatisticsResponse [");
        buffer.append("errorCode =");
        buffer.append(errorCode);
        buffer.append(", errorMsg =");
        buffer.append(errorMsg);
        buffer.append("]");

        return buffer.toString();
    }
}
