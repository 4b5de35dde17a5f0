/*
 * Holds a task listing: Gson reads task_info into taskInfo, and total comes from a key of the same
 * name.
 */
package com.baidu.netdisk.share.io.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListRestTaskResponse extends RestResponse {
    public static final String TAG = "ListTaskRestResponse";

    @SerializedName("task_info")
    public List<RestTaskInfo> taskInfo;

    public int total;

}
