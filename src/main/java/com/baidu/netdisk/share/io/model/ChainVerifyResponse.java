/*
 * Holds the reply to verifying a share link: the errno from BaseResponse plus the randsk string
 * Gson reads from the randsk key.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ChainVerifyResponse extends BaseResponse {
    @SerializedName("randsk")
    public String randsk;

    @Override
    public String toString() {
        return "Response [errno=" + errno + " randsk=" + randsk + "]";
    }
}
