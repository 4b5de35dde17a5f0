/*
 * Callback for an overall transfer progress snapshot: total size, percent, state, counts of
 * waiting, running, failed and completed tasks, and error messages.
 */
package com.baidu.netdisk.transfer.task.notification;

import java.util.List;

public interface OnTransferNotificationListener {

    boolean onTransferNotify(long totalSize, double percent, int currentState, int waitTotalNum, int runningTotalNum,
            int failedTotalNum, int completeTotalNum, boolean isComplete, List<String> errorMessageList);

}
