/*
 * Tells SDK callers how a download ended. It finds the download sessions for the binder id and
 * remote URL and copies the matching transfer task's local path, state and error number into every
 * file of those sessions. It logs statistics, then passes the sessions to
 * CallbackHelper.callbackTransfers with this job as listener. setNotified is the listener hook
 * that marks a record as notified in the open downloads table, matched on remote_url.
 */
package com.baidu.netdisk.open.service.callback;

import android.net.Uri;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.secondpwd.BaseSecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.util.Collection;

/**
 * 将下载结果告知开放sdk
 */
public class CallbackDownloadJob extends CallbackJob implements DownloadListener2 {
    public static final String TAG = "CallbackDownloadJob";
    public CallbackHelper sessionManager;
    public String binderId;
    public Uri sessionTasksUri;
    public Uri downloadTasksUri;
    public String mRemoteUrl;

    public CallbackDownloadJob(OpenService service, String callbackId, String remoteUrl) {
        super(TAG, service);
        binderId = callbackId;
        mRemoteUrl = remoteUrl;
        sessionTasksUri = OpenContract.Transfers.DOWNLOADS_URI;
        downloadTasksUri = TransferContract.DownloadTasks.DOWNLOAD_TASKS_URI;
        // The helper is built on the service passed to the parent CallbackJob constructor.
        sessionManager = new CallbackHelper(this.openService);
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.debug(TAG,"mSessionTasksUri:" + sessionTasksUri + ",mRemoteUrl:" + mRemoteUrl);
        Collection<Session> sessions = sessionManager.getDownloadSessions(binderId, mRemoteUrl);
        // With no sessions the job stops before the task lookup, so nobody is called back.
        if (sessions.isEmpty()) {
            DebugLog.debug(TAG,"找不到session");
            return;
        }

        // Only one task is looked up per job, and its values are applied to every file of every
        // session found.
        FileInfo task = sessionManager.getTask(downloadTasksUri, binderId, mRemoteUrl,false);
        for (Session session : sessions) {
            for (FileInfo fileInfo : session.getFiles()) {
                if (task == null) {
                    // With no task, each file gets state 10 and keeps its existing local path and
                    // error number.
                    fileInfo.state = 10;
                } else {
                    fileInfo.localPath = task.localPath;
                    fileInfo.state = task.state;
                    //目前只映射区分度比较大的错误码
                    switch (task.errorNo){
                        case 1:
                            task.errorNo = -257;
                            break;
                        case 3:
                            task.errorNo = -258;
                            break;
                        case 6:
                            task.errorNo = -259;
                            break;
                        case 101:
                        case 102:
                            task.errorNo = -2;
                            break;
                    }
                    fileInfo.errorNo = task.errorNo;

                    // Only state 110 counts as success; every other state takes the failure
                    // branch, which logs only for safe-box paths.
                    boolean isSuccess = 110 == task.state;
                    if (isSuccess) {
                        if( new BaseSecondPwdInfoCatchHelper().isSafeBoxPath(task.serverPath)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_download_file_success");
                        }
                        // The finish event is tagged with the calling app's package name from the
                        // session's callback params.
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_download_finish", session.callbackParams.packageName);
                    }else {
                        //下载失败
                        if( new BaseSecondPwdInfoCatchHelper().isSafeBoxPath(task.serverPath)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_download_file_failed");
                        }
                    }
                }
            }
        }

        // Called only after all files are filled in, so each callback sees the final state.
        sessionManager.callbackTransfers(sessions, this);
    }

    @Override
    public void setNotified(String sessionId, FileInfo fileInfo) {
        // The file's serverPath is used as the remote_url value that identifies the row to mark.
        sessionManager.markNotified(sessionTasksUri, sessionId, "remote_url", fileInfo.serverPath);
    }
}
