/*
 * Wraps a server list of transfer tasks plus a last_mtime string. build() removes every task whose
 * raw status is 4 from taskinfo and returns their ids, and it builds each remaining task in place.
 * A null taskinfo yields an empty list.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public class TransferTaskResponse extends DeviceResponse {
    public static final String TAG = "TransferTaskResponse";
    @SerializedName("last_mtime")
    public String lastMtime;
    public ArrayList<TransferTaskBean> taskinfo;

    /**
     *
     * @return 返回状态为4的任务id，这些任务已从taskinfo中移除，需要从本地删除
     */
    public ArrayList<String> build() {
        ArrayList<String> deleteList = new ArrayList<String>();
        if (taskinfo == null) {
            return deleteList;
        }

        Iterator<TransferTaskBean> iterator = taskinfo.iterator();
        TransferTaskBean task = null;
        while (iterator.hasNext()) {
            task = iterator.next();
            //状态为4的任务从列表移除，并记录其id
            if (task.status == 4) {
                iterator.remove();
                deleteList.add(task.taskId);
                continue;
            }
            // Runs only for kept tasks, and on their raw status, so buildStatus sees the unmapped
            // server value.
            task.build();
        }
        return deleteList;
    }
}
