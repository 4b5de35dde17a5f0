package com.baidu.netdisk.businessplatform.viporder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.businessplatform.viporder.service.VipService;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.stubserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A vip order the membership service cannot confirm is reported as failed, never as paid; so is every other membership request it does not answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VipServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unconfirmedOrderQueryFails() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = {0};
        final Bundle[] data = {null};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                data[0] = resultData;
                done.countDown();
            }
        };
        Intent intent = new Intent().putExtra("com.baidu.netdisk.extra.ORDER_NO", "A7");
        new VipService(TaskExecutor.getInstance()).handleAction(intent, "bduss-1001", "1001",
                "com.baidu.netdisk.vip.QUERY_ORDER", receiver, context);

        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals(2, code[0]);
        assertTrue(data[0].getBoolean("com.baidu.netdisk.ERROR_NETWORK"));
        assertTrue(server.calls.toString(), server.calls.toString().contains("/rest/2.0/membership/order"));
    }

    @Test
    public void everyOtherMembershipRequestAsksTheServerAndIsNotConfirmed() throws Exception {
        String[][] requests = {
                {"com.baidu.netdisk.vip.PHONE_TOKEN_SEND", "/membership/phone"},
                {"com.baidu.netdisk.vip.PHONE_ADD", "/membership/phone"},
                {"com.baidu.netdisk.vip.PHONE_UPDATE", "/membership/phone"},
                {"com.baidu.netdisk.vip.PHONE_QUERY", "/membership/phone"},
                {"com.baidu.netdisk.vip.QUERY_SPACE_ACTIVITY", "/membership/activity/icebreaking"},
                {"com.baidu.netdisk.vip.QUERY_ICE_BREAKING_STATUS", "/membership/activity/icebreaking"},
        };
        for (String[] request : requests) {
            server.calls.clear();
            final CountDownLatch done = new CountDownLatch(1);
            final int[] code = {0};
            ResultReceiver receiver = new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    code[0] = resultCode;
                    done.countDown();
                }
            };
            Intent intent = new Intent().putExtra("com.baidu.netdisk.extra.ORDER_NO", "A7")
                    .putExtra("com.baidu.netdisk.extra.PRODUCT_INFO", "&product_id=svip_1m")
                    .putExtra(com.baidu.netdisk.businessplatform.viporder.service.Extras.PHONE, "13800000000")
                    .putExtra(com.baidu.netdisk.businessplatform.viporder.service.Extras.DTOKEN, "t1");
            new VipService(TaskExecutor.getInstance()).handleAction(intent, "bduss-1001", "1001",
                    request[0], receiver, context);

            assertTrue(request[0], done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
            assertNotEquals(request[0], 1, code[0]);
            assertTrue(request[0] + " " + server.calls, server.calls.toString().contains(request[1]));
        }
    }
}
