/*
 * Broadcasts a change to one upload task. execute notifies the upload SCHEDULER_URI and tells the
 * inherited processListener the task id if one is set. It then calls notifyTaskIndex with mType
 * and dispatches message 102 with the task's local and remote paths.
 */
package com.baidu.netdisk.transfer.task.upload;

import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

public class UploadTaskNotifier extends Processor {
	public TransferTask2 task;
	
	public UploadTaskNotifier(String uid, TransferTask2 task) {
		this.task = task;
	}
	
	@Override
	public void execute() {
		// A null task skips every notification, including the listener callback and the broadcast.
		if(null == task) {
			return;
		}
		BaseApplication.getInstance()
				.getContentResolver()
				.notifyChange(
						TransferContract.UploadTasks.SCHEDULER_URI, null,
						false);
		if (processListener != null)
			processListener.onTaskChanged(task.mTaskId);
		TransferUtil.notifyTaskIndex(task.mType);
		Bundle args = new Bundle(2);
		args.putString("local_url", task.mFilePath);
		args.putString("remote_url", task.mRemoteUrl);
		HandlerBroadcaster.dispatchMessage(102, task.mTaskId,
				110, args);
		
	}
}
