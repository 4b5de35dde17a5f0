/*
 * Declares the notification calls this module makes on the provider named in @Caller. Each method
 * is a @CompApiMethod with no body here. @Keep stops shrinkers from stripping or renaming the
 * interface.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.MNotificationApi")
@Keep
public interface MNotificationApiGen {

    @CompApiMethod
    public void showVideoFreeSpaceFullNotify(Context context, String string, String string1);

    @CompApiMethod
    public void showFileManagerFailed(Context context, String string, String string1, FileManagerBroadcastBean bean);

    @CompApiMethod
    public void clearFileManagerNotification(Context context);

    @CompApiMethod
    public void showFileManagerOngoingNotify(Context context, String string, int success, int filesSize);

    /**
     * Unlike the other methods in this interface, this one takes no Context, only the bean.
     */
    @CompApiMethod
    public void showTaskQueryTip(FileManagerBroadcastBean earlyBean);

    @CompApiMethod
    public void showFileManagerSuccess(Context context, String string, int taskType);
}
