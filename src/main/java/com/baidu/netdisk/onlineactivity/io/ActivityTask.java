/*
 * Gson fills these public fields from one task entry of a JSON response, matching each key named
 * in SerializedName.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

public class ActivityTask {

    @SerializedName("taskid")
    public int taskId;

    @SerializedName("task_status")
    public int taskStatus;

    @SerializedName("popup_status")
    public int popupStatus;

    @SerializedName("popup_url")
    public String popupUrl;

    @SerializedName("count")
    public int count;
}
