/*
 * Declares notification calls for file-manager tasks: success, failure and ongoing variants keyed
 * by requestUrl, a clear call, a free-space notice and a task query tip. The failure and tip calls
 * take a FileManagerBroadcastBean.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MNotificationApi")
public interface MNotificationApiGen {
    /**
     * Success takes an int msgType, while the ongoing variant takes int state and errorInfo for
     * the same requestUrl.
     */
    @CompApiMethod
    void showFileManagerSuccess(Context context, String requestUrl, int msgType);

    @CompApiMethod
    void clearFileManagerNotification(Context context);

    /**
     * failTotal is passed as a String, not a number.
     */
    @CompApiMethod
    void showFileManagerFailed(Context context, String requestUrl, String failTotal, FileManagerBroadcastBean fileBackupCancelBrBean);

    @CompApiMethod
    void showVideoFreeSpaceFullNotify(Context context, String mainContent, String innerTaskType);

    @CompApiMethod
    void showFileManagerOngoingNotify(Context context, String requestUrl, int state, int errorInfo);

    @CompApiMethod
    void showTaskQueryTip(FileManagerBroadcastBean fileBackupCancelBrBean);
}
