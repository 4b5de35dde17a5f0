/*
 * Wraps the reply to a one-tap recycle bin restore, where the task id sits inside a nested data
 * object.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 回收站一键还原Response
 *
 */
public class RecycleBinClearedRestoreResponse extends BaseResponse {

    @SerializedName("data")
    public DataInfo data;

    /**
     * 回收站一键还原任务ID
     * @return 任务ID，无数据时为0
     */
    public final long taskId() {
        // Yields 0 when the reply has no data object, so callers never dereference a null data.
        return data == null ? 0 : data.taskid;
    }

    @Override
    public String toString() {
        return "RecycleBinClearedRestoreResponse [taskid=" + taskId() + "]";
    }

    static class DataInfo {
        public long taskid;

        public DataInfo() {
        }
    }
}
