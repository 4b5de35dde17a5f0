package com.baidu.netdisk.statistics.activation.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a user report (push channel binding): uinfo is the sk the P2P module works with.
 */
public class ReportUserResponse extends BaseResponse {
    @SerializedName("uinfo")
    public String uinfo;

    @Override
    public String toString() {
        return "ReportUserResponse [errno=" + errno + ", uinfo=" + uinfo + "]";
    }
}
