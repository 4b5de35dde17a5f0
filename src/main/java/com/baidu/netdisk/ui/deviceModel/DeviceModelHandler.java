/*
 * Runs service-side for intents started by DeviceModelLauncher. handleAction reads the business
 * type from the intent and dispatches on the action string. The single handled action turns into a
 * ListPermissionsJob submitted to the executor inherited from BaseScheduledService.
 */
package com.baidu.netdisk.ui.deviceModel;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.ui.permission.model.ListPermissionsJob;

public class DeviceModelHandler extends BaseScheduledService implements IDeviceModel{
    public static final String EXTRA_BUSINESS_TYPE = "com.baidu.netdisk.ui.deviceModel.EXTRA_BUSINESS_TYPE";

    public DeviceModelHandler(JobExecutor jobExecutor) {
        super(jobExecutor);

    }

    @Override
    public void handleAction(Intent intent, String macId, String deviceName, String action, ResultReceiver externalReceiver, Context context) {
        // A missing extra yields BUSINESS_TYPE_DEFAULT, which is 0.
        int businessType = intent.getIntExtra(EXTRA_BUSINESS_TYPE, IDeviceModelBusiness.BUSINESS_TYPE_DEFAULT);

        // A null action throws NullPointerException from the string switch, and any unlisted
        // action throws IllegalArgumentException.
        switch (action) {
            case IDeviceModelActions.ACTION_LIST_PERMISSIONS:
                listPermissions(context, externalReceiver, macId, deviceName, businessType);
                break;

            default:
                throw new IllegalArgumentException(action + " unhandled");
        }
    }

    @Override
    public void listPermissions(@NonNull Context context, @Nullable ResultReceiver receiver, @NonNull String macId, @NonNull String deviceName, @NonNull int businessType) {
        // The work runs on the inherited jobExecutor instead of the calling thread; the receiver,
        // which may be null, is handed to the job as given.
        jobExecutor.submit(new ListPermissionsJob(context, receiver, macId, deviceName, businessType));
    }
}
