/*
 * Declares bodiless calls for file-manager and video-space notifications. Most of them take a
 * Context, and two also take a FileManagerBroadcastBean.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MNotificationApi")
public interface MNotificationApiGen {

    @CompApiMethod
    void clearFileManagerNotification(Context context);

    @CompApiMethod
    void showVideoFreeSpaceFullNotify(Context context, String cancelTag, String cancel);

    /**
     * This is the only call here with no Context. It takes just the FileManagerBroadcastBean.
     */
    @CompApiMethod
    void showTaskQueryTip(FileManagerBroadcastBean context);

    /**
     * The parameters are Context, String, String, FileManagerBroadcastBean. Because the two
     * Strings share a type, swapping them still compiles.
     */
    @CompApiMethod
    void showFileManagerFailed(Context title, String id, String context, FileManagerBroadcastBean bean);

    @CompApiMethod
    void showFileManagerSuccess(Context context, String title, int fromPage);

    /**
     * The parameters are Context, String, int, int. Because the two ints share a type, swapping
     * them still compiles.
     */
    @CompApiMethod
    void showFileManagerOngoingNotify(Context title, String notificationId, int context, int tips);

}
