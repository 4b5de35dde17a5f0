/*
 * Routes transfer actions to background jobs: handleAction queues a ConsumeIncreaseSpeedJob on the
 * inherited JobExecutor for CONSUME_INCREASE_SPEED_ONCE and does nothing for any other action, so
 * that caller's ResultReceiver gets no reply.
 */
package com.baidu.netdisk.transfer.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.component.annotation.router.RouterServiceScheduler;
import com.baidu.netdisk.executor.job.JobExecutor;

@RouterServiceScheduler(name="FileDownload_TransferService")
public class TransferService extends BaseScheduledService{
    /**
     * Matches the name given in the RouterServiceScheduler annotation above.
     */
    public static final String FILE_DOWNLOAD_TRANSFER_SERVICE = "FileDownload_TransferService";

    public TransferService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action,
            ResultReceiver resultReceiver, Context context) {
        if (Actions.CONSUME_INCREASE_SPEED_ONCE.equals(action)) {
            jobExecutor.addJob(new ConsumeIncreaseSpeedJob(context, intent, resultReceiver, bduss, uid));
        }
    }

}
