/*
 * Response carrying the task id of a recycle-bin restore request, printed by toString.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class RecycleBinRestoreResponse extends BaseResponse {

    /**
     * 任务的id
     */
    public long taskid;

    @Override
    public String toString() {
        return "RecycleBinRestoreResponse [taskid=" + taskid + "]";
    }

}
