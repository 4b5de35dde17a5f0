/*
 * Updates the sessions returned for one remote URL with the state of that file's download or
 * preview task, then hands them to CallbackHelper for delivery. Video URLs search the download
 * tasks before the preview tasks; other URLs search only the preview tasks. The job passes itself
 * as the DownloadListener2, and setNotified marks rows in the previews table by remote URL and
 * server path.
 */
package com.baidu.netdisk.open.service.callback;

import android.net.Uri;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;

import java.util.Collection;
import java.util.List;

public class DlinkTask extends CallbackJob implements DownloadListener2{
    public static final String TAG = "CallbackPreviewJob";
    public String mRemoteUrl;
    public Uri sessionTasksUri;
    public Uri previewTasksUri;
    public CallbackHelper callbackHelper;

    public DlinkTask(OpenService service, String remoteUrl) {
        super(TAG, service);
        this.mRemoteUrl = remoteUrl;
        // Notification marks always go to the previews table here, even when a video's task came
        // from the download table.
        sessionTasksUri = OpenContract.Transfers.PREVIEWS_URI;
        previewTasksUri = PreviewContract.PreviewTasks.previewTasksUri;
        callbackHelper = new CallbackHelper(openService);
    }

    @Override
    public void performExecute() throws Exception {

        KernelLog.DebugLog.d(TAG, "mSessionTasksUri:" + sessionTasksUri + ",mRemoteUrl:" + mRemoteUrl);
        Collection<Session> sessions = callbackHelper.getDownloadSessionsByRemoteUrl(mRemoteUrl);
        // With no session there is nobody to report to, so no task lookup or callback happens.
        if (sessions.isEmpty()) {
            KernelLog.DebugLog.d(TAG, "找不到session");
            return;
        }

        boolean isVideo = FileType.isVideo(mRemoteUrl);
        //查找该文件的下载任务
        Uri downloadUri = isVideo ? TransferContract.DownloadTasks.DOWNLOAD_TASKS_URI : previewTasksUri;
        FileInfo task = callbackHelper.getTask(downloadUri, null, mRemoteUrl, false);
        if (isVideo && task == null) {
            task = callbackHelper.getTask(previewTasksUri, null, mRemoteUrl, false);
        }
        for (Session session : sessions) {
            List<FileInfo> files = session.getFiles();
            for (final FileInfo info : files) {
                // When no task row exists, each file is still reported, with state 10 and its
                // other fields left as they were.
                if (task == null) {
                    info.state = 10;
                    continue;
                }
                info.localPath = task.localPath;
                info.state = task.state;
                //将下载错误码转换为开放接口错误码
                switch (task.errorNo) {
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
                    default:
                        break;
                }
                info.errorNo = task.errorNo;
                // The finish event is logged once per file, under the package name of that file's
                // session.
                if (110 == task.state) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_download_finish", session.callbackParams.packageName);
                }
            }
        }
        callbackHelper.callbackTransfers(sessions, this);
    }

    @Override
    public void setNotified(String remoteUrl, FileInfo info) {
        callbackHelper.markNotified(sessionTasksUri,remoteUrl,"remote_url",info.serverPath);
    }
}
