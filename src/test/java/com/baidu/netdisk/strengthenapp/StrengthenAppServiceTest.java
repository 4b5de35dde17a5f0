package com.baidu.netdisk.strengthenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.strengthenapp.service.StrengthenAppServiceHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The recommended-apps list and an app's details are asked of the server through the app's service; with no version there, neither is taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class StrengthenAppServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private final List<Integer> answers = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            answers.add(resultCode);
        }
    };

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(null);
    }

    @Test
    public void theListAndADetailAskTheServer() throws Exception {
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        StrengthenAppServiceHelper.requestAppList(cloud.context, receiver);
        serve();
        assertEquals(Integer.valueOf(2), answers.get(0));
        assertTrue(cloud.server.calls.toString(), cloud.server.calls.toString().contains("resource/latestversion"));

        StrengthenAppServiceHelper.requestDetail(cloud.context, receiver, 5);
        serve();
        assertEquals(2, answers.size());
        assertTrue(cloud.server.calls.toString(), cloud.server.calls.toString().contains("resource/appdetail"));
    }

    /** Hands the request the helper started to the app's service and waits for the answer. */
    private void serve() throws InterruptedException {
        int before = answers.size();
        for (long end = Waiting.deadline(); Waiting.before(end) && answers.size() == before; ) {
            Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (request != null && request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 18) {
                Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
