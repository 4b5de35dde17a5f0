/*
 * Updates the sessions returned for one local and remote upload pair with the state of the
 * matching upload task, logs finish and safe-box events, then hands the sessions to CallbackHelper
 * for delivery. Files already at error -513 are set to state 106, and files with no task row get
 * state 10. Every other file takes the task's server path, state and translated error code. The
 * job passes itself as the DownloadListener2; setNotified marks the uploads table on local_url
 * with the file's local path.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.secondpwd.BaseSecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.util.Collection;
import java.util.List;

public class UploadTask extends CallbackJob implements DownloadListener2 {
    public static final String TAG = "CallbackUploadJob";
    public String localUrl;
    public String mRemoteUrl;
    public CallbackHelper callbackHelper;
    public boolean safeBox;

    public UploadTask(OpenService service, String localUrl, String remoteUrl, boolean safeBox) {
        super(TAG, service);
        this.localUrl = localUrl;
        this.mRemoteUrl = remoteUrl;
        callbackHelper = new CallbackHelper(openService);
        this.safeBox = safeBox;
    }

    @Override
    public void performExecute() throws Exception {
        KernelLog.DebugLog.d(TAG, "mLocalUrl=" + localUrl + ",mRemoteUrl=" + mRemoteUrl);

        Collection<Session> sessions = callbackHelper.getUploadSessions(localUrl, mRemoteUrl);
        if (sessions.isEmpty()) {
            KernelLog.DebugLog.w(TAG, "找不到session");
            return;
        }
        KernelLog.DebugLog.d(TAG, "sessions:" + sessions);

        // The single task found here is applied to every file of every session.
        FileInfo fileInfo = callbackHelper.getTask(TransferContract.UploadTasks.UPLOAD_TASKS_URI, localUrl, mRemoteUrl, safeBox);
        KernelLog.DebugLog.d(TAG, "fileInfo:" + fileInfo);
        for (Session session : sessions) {
            List<FileInfo> infos = session.getFiles();
            for (final FileInfo info : infos) {

                // A file that already carries -513, the code that task error 1 maps to below, is
                // set to state 106 and skipped before the task is consulted.
                if (-513 == info.errorNo) {
                    info.state = 106;
                    continue;
                }

                if (fileInfo == null) {
                    info.state = 10;
                    continue;
                }

                //更新的是serverPath数据
                info.serverPath = fileInfo.serverPath;
                info.state = fileInfo.state;
                // Error 2 becomes -514 and error 1 becomes -513. The result is stored back on
                // fileInfo, and since neither value matches again, later files get the same code.
                if (2 == fileInfo.errorNo) {
                    fileInfo.errorNo = -514;
                } else if (1 == fileInfo.errorNo) {
                    fileInfo.errorNo = -513;
                }
                info.errorNo = fileInfo.errorNo;
                if (110 == fileInfo.state) {

                    // Safe-box paths log a success or failure event depending on whether the state
                    // is 110; the open-app finish event is logged only for 110.
                    if (new BaseSecondPwdInfoCatchHelper().isSafeBoxPath(fileInfo.serverPath)) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_upload_file_success");
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_upload_finish", session.callbackParams.packageName);
                } else {
                    if (new BaseSecondPwdInfoCatchHelper().isSafeBoxPath(fileInfo.serverPath)) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_upload_file_failed");
                    }
                }
            }
        }
        callbackHelper.callbackTransfers(sessions, this);
    }

    @Override
    public void setNotified(String remoteUrl, FileInfo info) {
        callbackHelper.markNotified(OpenContract.Transfers.UPLOADS_URI,remoteUrl,"local_url",info.localPath);
        KernelLog.DebugLog.d(TAG,"setNotified:"+remoteUrl);
    }
}
