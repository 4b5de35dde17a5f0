/*
 * Declares void calls that show, update and clear file-manager notifications and tips through the
 * class named in @Caller; every one except showTaskQueryTip takes a Context.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MNotificationApi")
public interface MNotificationApiGen {

    @CompApiMethod
    void showFileManagerSuccess(Context context, String type, int count);

    @CompApiMethod
    void showFileManagerFailed(Context context, String type, String message, FileManagerBroadcastBean bean);

    @CompApiMethod
    void showVideoFreeSpaceFullNotify(Context context, String title, String content);

    /**
     * progress and total are plain ints, and this signature does not bound either of them.
     */
    @CompApiMethod
    void showFileManagerOngoingNotify(Context context, String type, int progress, int total);

    @CompApiMethod
    void clearFileManagerNotification(Context context);

    /**
     * Takes only the FileManagerBroadcastBean, the same type that showFileManagerFailed receives
     * alongside its Context, type and message.
     */
    @CompApiMethod
    void showTaskQueryTip(FileManagerBroadcastBean bean);
}
