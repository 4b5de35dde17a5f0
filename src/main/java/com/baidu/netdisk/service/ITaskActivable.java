/*
 * Checks for active or pending transfer tasks and moves downloads between background and
 * foreground, the latter with a Notification.
 */
package com.baidu.netdisk.service;

import android.app.Notification;

public interface ITaskActivable {
    boolean isAppDownloadTaskActive();

    boolean isDownloadTaskActive();

    boolean isUploadTaskPending();

    void setDownloadBackground();

    void setDownloadForeground(Notification notification);
}
