package com.baidu.netdisk.open.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.open.model.AppInfo;
import com.baidu.netdisk.stubserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Another app's request for access is checked with the server; an app the server does not authorise is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AuthenticateServiceTest {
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
    public void anAppTheServerDoesNotAuthoriseIsRefused() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = {0};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                done.countDown();
            }
        };
        AppInfo app = new AppInfo();
        app.id = "app7";
        app.packageName = "com.example.reader";
        Intent intent = new Intent(AuthenticateActions.authenticateAction)
                .putExtra("com.baidu.netdisk.open.extra.OPEN_APP", app)
                .putExtra("com.baidu.netdisk.open.extra.ACTION", "read")
                .putIntegerArrayListExtra("com.baidu.netdisk.open.extra.CATEGORIES", new ArrayList<>(Arrays.asList(1, 3)));
        new AuthenticateService(new JobExecutor("test", 1)).handleAction(intent, "bduss-1001", "1001",
                AuthenticateActions.authenticateAction, receiver, RuntimeEnvironment.getApplication());

        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals(2, code[0]);
        assertTrue(server.calls.toString(), server.calls.toString().contains("openapp/auth"));
    }
}
