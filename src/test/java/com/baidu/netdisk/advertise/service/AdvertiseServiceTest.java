package com.baidu.netdisk.advertise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;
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

/** The ad service asks the server for the splash ad, the ad table and a video's ad; with none there and none stored it answers "no ad". */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AdvertiseServiceTest {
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
    public void noSplashAdAnswersNoAd() throws Exception {
        Intent intent = new Intent()
                .putExtra(AdvertiseService.EXTRA_POS_ID, "android-splash")
                .putExtra(AdvertiseService.EXTRA_AD_ID, "ad1");
        assertEquals(2, send(intent, Actions.ACTION_GET_ADVERTISE));
        assertTrue(server.calls.toString(), !server.calls.isEmpty());
    }

    @Test
    public void theAdTableAndAVideosAdAnswerNoAdWhenTheServerHasNone() throws Exception {
        assertEquals(2, send(new Intent(), Actions.ACTION_GET_ADVERTISES_TAB));
        assertTrue(server.calls.toString(), !server.calls.isEmpty());

        // a video's ad, asked at the locate url the player has: without one nothing is asked
        server.calls.clear();
        assertEquals(2, send(new Intent(), Actions.ACTION_GET_VIDEO_ADVERTISEMENT));
        assertTrue(server.calls.toString(), server.calls.isEmpty());
        assertEquals(2, send(new Intent().putExtra("com.baidu.netdisk.EXTRA_PATH", server.baseUrl() + "/api/videoad?path=/a.mp4"),
                Actions.ACTION_GET_VIDEO_ADVERTISEMENT));
        assertTrue(server.calls.toString(), server.calls.toString().contains("/api/videoad"));
    }

    private static int send(Intent intent, String action) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = {0};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                done.countDown();
            }
        };
        new AdvertiseService(new JobExecutor("test", 1)).handleAction(intent.setAction(action), "bduss-1001", "1001",
                action, receiver, RuntimeEnvironment.getApplication());
        assertTrue(action, done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        return code[0];
    }
}
