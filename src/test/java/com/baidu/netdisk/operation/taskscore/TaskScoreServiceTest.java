package com.baidu.netdisk.operation.taskscore;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.operation.taskscore.service.Actions;
import com.baidu.netdisk.operation.taskscore.service.TaskScoreService;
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

/** The task-score service takes the scheduler's action and asks the server for the task list, saves a task and lists the tasks to show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class TaskScoreServiceTest {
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
    public void theTaskListActionAsksTheServerAndAnswers() throws Exception {
        send(new Intent(), Actions.ACTION_TASK_LIST);
        assertTrue(server.calls.toString(), server.calls.toString().contains("tasklist"));
    }

    @Test
    public void theOtherRequestsAskTheServerAndAnswer() throws Exception {
        for (String action : new String[]{Actions.ACTION_TASK_SAVE, Actions.ACTION_TASK_LIST_FOR_SHOW}) {
            server.calls.clear();
            send(new Intent().putExtra(TaskScoreService.EXTRA_TASK_ID, 3L).putExtra(TaskScoreService.EXTRA_TASK_FROM, "home"), action);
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
        new TaskScoreService(new JobExecutor("test", 1)).handleAction(intent, "bduss-1001", "1001",
                action, receiver, RuntimeEnvironment.getApplication());
        assertTrue(action, done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
    }
}
