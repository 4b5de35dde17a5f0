/*
 * Runs caller-side: packs the device arguments into a service intent, and DeviceModelHandler later
 * unpacks and acts on them.
 */
package com.baidu.netdisk.ui.deviceModel;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class DeviceModelLauncher implements IDeviceModel{
    @Override
    public void listPermissions(@NonNull Context context, @Nullable ResultReceiver receiver, @NonNull String macId, @NonNull String deviceName, int businessType) {
        // Returns without starting anything when checkRequest rejects the request.
        if (!ServiceErrorHandler.checkRequest(context, receiver)) {
            return;
        }
        // The action and business-type extra set here are exactly what
        // DeviceModelHandler.handleAction reads back.
        Intent intent = ServiceErrorHandler.createIntent(context, macId, deviceName, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 30)
                .putExtra(DeviceModelHandler.EXTRA_BUSINESS_TYPE, businessType)
                .setAction(IDeviceModelActions.ACTION_LIST_PERMISSIONS);
        context.startService(intent);

    }
}
