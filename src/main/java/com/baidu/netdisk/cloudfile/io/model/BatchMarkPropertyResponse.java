/*
 * Response to a batch property-mark request, holding the server request id, with a toString that
 * reports errno and that id for logging.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class BatchMarkPropertyResponse extends BaseResponse {
    @SerializedName("request_id")
    public String requestId;

    @Override
    public String toString() {
        return "Response [errno=" + errno + " ,request_id" + requestId + "]";
    }

}
