package com.baidu.netdisk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.module.sharelink.ShareLinkCloud;
import com.baidu.netdisk.task.taskscore.TaskScoreMultiProcessHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Score tasks: the list is synced from the server, a done task is saved there and its tip sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class TaskScoreManagerTest {

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private Application app;

    @Before
    public void setUp() {
        app = (Application) cloud.context;
        BaseApplication.mContext = app;
        ((BaseApplication) app).setSchedulerService(android.app.Service.class);
        TaskScoreManager.instance = null;
        // the tips' sender, as the start (NetDiskApplication.onAnyProcessInit) makes it on the main
        // thread: its handler needs a looper, and the save result comes on a worker thread
        TaskScoreMultiProcessHelper.sInstance = null;
        TaskScoreMultiProcessHelper.getInstance();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("task_id", 11);
        task.put("task_class_id", 5);
        task.put("task_start_time", now - 3600);
        task.put("task_end_time", now + 86400);
        task.put("task_name", "Open the file list");
        task.put("task_score", 10);
        task.put("task_extra", "{\"task_type\":\"2\",\"task_auto_prize\":\"1\","
                + "\"task_accomplish_showtype\":\"0\",\"task_accomplish_text\":\"10 points for you\"}");
        cloud.server.store().scoreTasks.add(task);
    }

    @After
    public void tearDown() {
        TaskScoreManager.instance = null;
    }

    private static void settle(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.call(); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aDoneTaskIsSavedItsTipSentAndTheListShowsItDone() throws Exception {
        final TaskScoreManager manager = TaskScoreManager.getInstance();
        manager.syncTaskList(app, true);
        ShareLinkCloud.runRequest(app, "task_list");
        settle(() -> manager.getTaskScoreResult() != null);
        assertNotNull(manager.getTaskScoreResult());
        assertEquals(0, manager.getTaskScoreResult().getList().get(0).getTaskStatus());

        manager.completeTasksOfType(app, "2");
        ShareLinkCloud.runRequest(app, "task_save");
        settle(() -> tip() != null);
        Intent tip = tip();
        assertNotNull("no tip sent", tip);
        assertEquals("10 points for you", tip.getStringExtra(TaskScoreMultiProcessHelper.EXT_TEXT));
        assertTrue(cloud.server.store().finishedScoreTasks.get(cloud.account().uk).contains(11L));

        ShareLinkCloud.runRequest(app, "task_list");
        settle(() -> manager.getTaskScoreResult().getList().get(0).getTaskStatus() == 1);
        assertEquals(1, manager.getTaskScoreResult().getList().get(0).getTaskStatus());
    }

    private Intent tip() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (TaskScoreMultiProcessHelper.ACTION_TASK_SCORE_TIP.equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }
}
