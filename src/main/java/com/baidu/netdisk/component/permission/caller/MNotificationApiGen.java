/*
 * Declares notification calls served by the provider class named in @Caller. All of them return
 * void, so callers get no confirmation that a notification was shown or cleared.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.MNotificationApi")
@Keep
public interface MNotificationApiGen {
  @CompApiMethod
  void showFileManagerSuccess(final Context context, final String title, final int requestCode);
  /**
   * The current and total counts arrive as two separate ints rather than a ratio, so a total of
   * zero reaches the implementation as is.
   */
  @CompApiMethod
  void showFileManagerOngoingNotify(final Context context, final String title, final int currentDownloading, final int totalDownloading);
  @CompApiMethod
  void showVideoFreeSpaceFullNotify(final Context context, final String title, final String message);
  @CompApiMethod
  void clearFileManagerNotification(final Context context);
  @CompApiMethod
  void showFileManagerFailed(final Context context, final String title, final String from, final FileManagerBroadcastBean fileManagerBroadcastBean);
  /**
   * Unlike its neighbours, this takes no Context, only the FileManagerBroadcastBean.
   */
  @CompApiMethod
  void showTaskQueryTip(final FileManagerBroadcastBean fileManagerBroadcastBean);
}
