/*
 * Implements ISpeedUp by packing each call into a service Intent built by ServiceErrorHandler. The
 * Intent carries the account's bduss and uid and the caller's ResultReceiver, so results come back
 * through that receiver rather than as a return value. Both calls send service type extra 31 and
 * the source-type extra, and differ in action and in the other extras.
 */
package com.baidu.netdisk.ui.preview.common.speedup;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.speed.service.ISpeedUp;

public class SpeedUpService implements ISpeedUp {

    @Override
    public void checkUserSpeedInfo(@NonNull Context context, @NonNull String sourceType, @NonNull String md5,
                                   @Nullable ResultReceiver receiver, @NonNull String bduss, @NonNull String uid) {
        // Starts nothing when ServiceErrorHandler.isAvailable rejects the context and receiver;
        // the query sends only the source type and MD5.
        if (ServiceErrorHandler.isAvailable(context, receiver)) {
            ServiceErrorHandler.startService(208, context,
                    ServiceErrorHandler.createIntent(context, bduss, uid, receiver)
                            .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 31)
                            .putExtra("com.baidu.netdisk.video_speed.SOURCETYPE", sourceType)
                            .putExtra("com.baidu.netdisk.video_speed.MD5", md5)
                            .setAction("com.baidu.netdisk.video_speed.ACTION_USER_SPEED_INFO"));
        }
    }

    @Override
    public void reportVideoSpeed(@NonNull Context context, @NonNull String sourceType, @NonNull String fsid,
                                 @NonNull String md5, @NonNull String path, @Nullable ResultReceiver receiver,
                                 @NonNull String bduss, @NonNull String uid) {

        // Uses the same availability gate as checkUserSpeedInfo. The report also carries the fsid
        // and path, and passes 209 rather than 208 as startService's first argument.
        if (ServiceErrorHandler.isAvailable(context, receiver)) {
            ServiceErrorHandler.startService(209, context,
                    ServiceErrorHandler.createIntent(context, bduss, uid, receiver)
                            .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 31)
                            .putExtra("com.baidu.netdisk.video_speed.SOURCETYPE", sourceType)
                            .putExtra("com.baidu.netdisk.video_speed.FSID", fsid)
                            .putExtra("com.baidu.netdisk.video_speed.MD5", md5)
                            .putExtra("com.baidu.netdisk.video_speed.PATH", path)
                            .setAction("com.baidu.netdisk.video_speed.ACTION_REPORT_VIDEO_SPEED"));
        }
    }
}
