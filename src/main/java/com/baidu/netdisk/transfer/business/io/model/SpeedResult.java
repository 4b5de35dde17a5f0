/*
 * Gson fills these public fields from the matching JSON keys; a key absent from the JSON leaves
 * its field at zero or null.
 */
package com.baidu.netdisk.transfer.business.io.model;

import com.google.gson.annotations.SerializedName;

public class SpeedResult {

    /**
     * token的有效时长
     */
    @SerializedName("duration")
    public int mDuration;

    /**
     * 速度限制token
     */
    @SerializedName("token")
    public String mToken;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    public int timestamp;
}
