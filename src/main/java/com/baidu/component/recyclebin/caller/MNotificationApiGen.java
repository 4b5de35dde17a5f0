/*
 * Declares void calls that show, update and clear file-manager notifications, task tips and a
 * video-space notice. Most take a Context and strings or counts. The queued-task methods take a
 * FileManagerBroadcastBean, and nothing is returned to the caller.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MNotificationApi")
public interface MNotificationApiGen {
    @CompApiMethod
    void showTaskQueryTip(FileManagerBroadcastBean next);

    /**
     * Takes two ints after the title. The next two methods take a text string with one int, or
     * with a string and a bean.
     */
    @CompApiMethod
    void showFileManagerOngoingNotify(Context mContext, String title, int backCloudAddLocalSpaceErrorCode, int total);

    @CompApiMethod
    void showFileManagerSuccess(Context mContext, String text, int totalIncludeSubDir);

    @CompApiMethod
    void showFileManagerFailed(Context mContext, String text, String toUpload, FileManagerBroadcastBean next);

    @CompApiMethod
    void showVideoFreeSpaceFullNotify(Context mContext, String title, String video_free_space_full);

    /**
     * Takes only a Context, so it carries no id to pick one notification.
     */
    @CompApiMethod
    void clearFileManagerNotification(Context mContext);
}
