/*
 * Status callback that lets the base class handle progress, failure and success first. After a
 * successful download it reads the task's row back from mTasksUri. If the row's transmitter_type
 * is "5" and its local path is an APK, it starts installation, but only when StatusBarHelper
 * reports availability.
 */
package com.baidu.netdisk.transfer.task.download2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper;
import com.baidu.netdisk.transfer.transmitter.statuscallback.common.BaseStatusCallback;
import com.baidu.netdisk.utils.device.DeviceAppUtils;

public class ApkInstallCallback extends BaseStatusCallback {

    public ApkInstallCallback(ContentResolver cr, String bduss, int taskId) {
        super(cr, bduss, taskId);
    }

    @Override
    public int onUpdate(long fileSize, long progress) {
        return super.onUpdate(fileSize,progress);
    }

    @Override
    public void onFailed(int errorCode, String description) {
        super.onFailed(errorCode, description);
    }

    @Override
    public void onSuccess(String savePath) {
        // Base success handling runs before the lookup, so installation is only ever attempted
        // after it.
        super.onSuccess(savePath);
        Uri uri = ContentUris.withAppendedId(mTasksUri, mTaskId);
        // Columns are read by position, with 0 as local_url and 2 as transmitter_type, so the
        // projection order must not change.
        Cursor cursor = mResolver.query(uri, new String[]{"local_url", "remote_url",
                        "transmitter_type", "type"},
                null, null, null);

        // 下载完成后判断是否为apk文件，如果是则尝试安装
        if (cursor != null) {
            try {
                // A null cursor or an empty result skips installation silently.
                if (cursor.moveToFirst()) {
                    final String nativeUrl = cursor.getString(0);
                    // "5" is the type that both dispatch processors set on EncryptedDownloadTask,
                    // whose transmitter is the one that uses this callback.
                    if ("5".equals(cursor.getString(2))) {
                        if (FileType.isApk(nativeUrl)) {
                            if (StatusBarHelper.isAvailable(BaseApplication.getInstance())) {
                                DeviceAppUtils.installApk(
                                        BaseApplication.getInstance(),
                                        nativeUrl);
                            }
                        }
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is released even if the type check or the
                // install throws.
                cursor.close();
            }
        }
    }
}
