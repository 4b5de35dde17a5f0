/*
 * Holds the request id and task id that Gson reads from a copy response. Unlike the other models,
 * it is not Parcelable.
 */
package com.baidu.netdisk.preview.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UnzipFileCopyResponse extends BaseResponse {

    public static final String TAG = "UnzipFileCopyResponse";

    @SerializedName("request_id")
    public long request_id;

    @SerializedName("taskid")
    public String taskid;
}
