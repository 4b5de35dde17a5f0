/*
 * Turns a FileInfo2 record into a download task and hands it to a DlinkTaskManager. execute picks
 * the task class by mFrom, tags it with a transmitter type string, then registers it with
 * autoStart and the inherited addTaskListener.
 */
package com.baidu.netdisk.transfer.task.download2;

import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;
import com.baidu.netdisk.transfer.task.schedule.download.pluginlink.DownloadTask;

public class DownloadTaskDispatcher extends Processor {
    public boolean autoStart;
    public FileInfo2 taskInfo;
	public String mBduss;
	public String mUid;
	public int mFrom;

    public DownloadTaskDispatcher(FileInfo2 task, boolean autoStart, String bduss, String uid, int from) {
        this.taskInfo = task;
        this.autoStart = autoStart;
		mBduss = bduss;
		mUid = uid;
		mFrom = from;
    }

    @Override
    public void execute() {
		// Only mFrom 20 builds the plugin-link DownloadTask, and every other value, including 0,
		// builds an EncryptedDownloadTask. Both pass a null md5 and a fresh manager for the same
		// account strings.
		if (mFrom == 20) {
			DownloadTask task = new DownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, mBduss, mUid);
			task.setTransmitterType("6");
			DlinkTaskManager manager = new DlinkTaskManager(mBduss, mUid);
			manager.addTask(task, autoStart, addTaskListener);
		} else {
			EncryptedDownloadTask task = new EncryptedDownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, mBduss, mUid);
			task.setTransmitterType("5");
			DlinkTaskManager manager = new DlinkTaskManager(mBduss, mUid);
			manager.addTask(task, autoStart, addTaskListener);
		}
		// notifyTaskIndex(1) runs after addTask on both branches, whichever task type was built.
		DlinkTaskBuilder.notifyTaskIndex(1);
    }

}
