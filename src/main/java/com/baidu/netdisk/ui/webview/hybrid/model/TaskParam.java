/*
 * Gson binding reading taskClassId and taskId as longs; absent keys leave 0.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class TaskParam {
    @SerializedName("taskClassId")
    public long mTaskClassId;
    @SerializedName("taskId")
    public long mTaskId;
}
