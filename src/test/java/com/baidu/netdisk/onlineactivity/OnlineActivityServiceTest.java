package com.baidu.netdisk.onlineactivity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.onlineactivity.service.Actions;
import com.baidu.netdisk.onlineactivity.service.Extras;
import com.baidu.netdisk.onlineactivity.service.OnlineActivityService;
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

/** The online-activity service checks and reports the user's activity tasks with the server and answers each request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class OnlineActivityServiceTest {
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
    public void checkingTheTasksAsksTheServer() throws Exception {
        send(new Intent(), Actions.CHECK_TASK_STATUS);
        assertTrue(server.calls.toString(), !server.calls.isEmpty());
    }

    @Test
    public void theOtherRequestsAskTheServerAndAnswer() throws Exception {
        for (String action : new String[]{Actions.REPORT_TASK_FINISHED, Actions.REPORT_TASK_STATUS, Actions.REPORT_ACTIVITY_SHARE}) {
            server.calls.clear();
            send(new Intent().putExtra(Extras.TASK_ID, 3).putExtra(Extras.ACTIVITY_ID, 9L), action);
            assertTrue(action + " " + server.calls, !server.calls.isEmpty());
        }
    }

    /** Hands the action to the service as the scheduler does (bduss, uid, then the action) and waits for its answer. */
    private static void send(Intent intent, String action) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                done.countDown();
            }
        };
        new OnlineActivityService(new JobExecutor("test", 1)).handleAction(intent, "bduss-1001", "1001",
                action, receiver, RuntimeEnvironment.getApplication());
        assertTrue(action, done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
    }
}
