/*
 * Shared contract implemented by both the launcher, which starts a service, and the handler, which
 * submits a job.
 */
package com.baidu.netdisk.ui.deviceModel;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IDeviceModel {
    void listPermissions(@NonNull Context context, @Nullable ResultReceiver receiver,
                         @NonNull String macId, @NonNull String deviceName, @NonNull int businessType);
}
