/*
 * Reply model holding only a task id, read from the JSON key "taskid", alongside inherited
 * response fields.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetDirectorySizeResponse extends BaseResponse {

    /**
     * 任务ID
     */
    @SerializedName("taskid")
    public String taskId;
}
