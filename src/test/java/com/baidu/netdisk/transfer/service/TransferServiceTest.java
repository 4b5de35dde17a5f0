package com.baidu.netdisk.transfer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.service.BaseCompRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The transfer component's scheduled service (TransferService), as the scheduler service hands it an intent: spending
 * a speed-up asks the membership service, and the caller hears the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class TransferServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode);
        }
    };

    private void handle(String action) {
        Intent intent = new Intent(action)
                .putExtra(BaseCompRouter.EXTRA_SERVICE_COMPONENT, TransferService.FILE_DOWNLOAD_TRANSFER_SERVICE)
                .putExtra("com.baidu.netdisk.extra.BDUSS", SignedInCloud.BDUSS)
                .putExtra("com.baidu.netdisk.extra.UID", SignedInCloud.UID)
                .putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", receiver);
        new BaseCompRouter().getSchedulerService(intent, ServiceErrorHandler.getExecutor(cloud.context))
                .onHandleIntent(intent, cloud.context);
    }

    @Test
    public void spendingASpeedUpAsksTheMembershipServiceAndTellsTheCaller() throws Exception {
        handle(Actions.CONSUME_INCREASE_SPEED_ONCE);

        // the stand-in answers every account as unpaid: no speed-up to spend
        assertEquals(Integer.valueOf(2), results.poll(20, TimeUnit.SECONDS));
        boolean asked = false;
        for (String call : cloud.server.calls) {
            asked |= call.endsWith("/rest/2.0/membership/priviledge");
        }
        assertTrue("the membership service was asked", asked);
    }
}
