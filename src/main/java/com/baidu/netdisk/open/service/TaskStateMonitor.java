/*
 * Handles task-state messages for OpenService, which it receives from its WeakReferenceHandler
 * base, and turns each into a job on the service's executor. Three message codes are handled: 102
 * builds an UploadTask, 103 a CallbackDownloadJob and 106 a DlinkTask. Each case drops the message
 * when its bundle or a required URL string is missing.
 */
package com.baidu.netdisk.open.service;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.open.service.callback.CallbackDownloadJob;
import com.baidu.netdisk.open.service.callback.DlinkTask;
import com.baidu.netdisk.open.service.callback.UploadTask;

public class TaskStateMonitor extends WeakReferenceHandler<OpenService> {

    public static final String TAG = "TaskStateMonitor";

    public TaskStateMonitor(OpenService context) {
        super(context);
    }

    @Override
    public void onMessage(OpenService service, Message msg) {
        DebugLog.d(TAG, "msg:" + msg);
        Bundle data;
        switch (msg.what) {
            case 102: {
                data = msg.getData();
                if (data == null) {
                    DebugLog.d(TAG, "data is null");
                    return;
                }

                String localUrl = data.getString("local_url");
                String remoteUrl = data.getString("remote_url");
                // Both URLs are needed, and an empty string counts the same as a missing key.
                if (TextUtils.isEmpty(localUrl) || TextUtils.isEmpty(remoteUrl)) {
                    DebugLog.d(TAG, "localUrl or remoteUrl is null");
                    return;
                }
                // A missing flag reads as false from Bundle.getBoolean.
                boolean isWaitingForWifi = data.getBoolean("is_waiting_for_wifi");
                service.getJobExecutor().post(new UploadTask(service, localUrl, remoteUrl, isWaitingForWifi));
            }
            break;
            case 103: {
                data = msg.getData();
                if (data == null) {
                    return;
                }
                String localUrl = data.getString("local_url");
                String remoteUrl = data.getString("remote_url");
                // Same URL rule as the upload case, but no wifi flag is read.
                if (TextUtils.isEmpty(localUrl) || TextUtils.isEmpty(remoteUrl)) {
                    DebugLog.d(TAG, "localUrl or remoteUrl is null");
                    return;
                }
                service.getJobExecutor().post(new CallbackDownloadJob(service, localUrl, remoteUrl));
            }
            break;
            case 106: {
                data = msg.getData();
                if (data == null) {
                    return;
                }
                String remoteUrl = data.getString("remote_url");
                // Only the remote URL is required for 106; local_url is not read.
                if (TextUtils.isEmpty(remoteUrl)) {
                    return;
                }
                service.getJobExecutor().post(new DlinkTask(service, remoteUrl));
            }
            break;
            // Any other what value, for example 104, falls through silently; only the entry log
            // records it.
            default:
                break;
        }
    }
}
