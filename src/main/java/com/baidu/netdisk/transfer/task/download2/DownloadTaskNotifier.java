/*
 * Broadcasts that the download task set changed: execute notifies observers of the download
 * SCHEDULER_URI, then calls notifyTaskIndex with the task's mType.
 */
package com.baidu.netdisk.transfer.task.download2;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask2;

public class DownloadTaskNotifier extends Processor {
	public TransferTask2 task;
	
	public DownloadTaskNotifier(TransferTask2 task) {
		this.task = task;
	}
	
	@Override
	public void execute() {
		// A null task does nothing, so neither the content notification nor the index call fires.
		if(null == task) {
			return;
		}
		BaseApplication.getInstance()
				.getContentResolver()
				.notifyChange(
						TransferContract.DownloadTasks.SCHEDULER_URI, null,
						false);
		DlinkTaskBuilder.notifyTaskIndex(task.mType);
	}
}
