/*
 * Response to a set-directory-attribute request, keeping its request id as a string and printing
 * it with the inherited errno.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SetDirectoryAttributeResponse extends BaseResponse {

    /**
     * 请求的ID
     */
    @SerializedName("request_id")
    public String requestId;

    @Override
    public String toString() {
        return "Response [errno=" + errno + " ,request_id" + requestId + "]";
    }
}
