package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.executor.job.ExecutorJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.task.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** SchedulerManager keeps jobs until the scheduler service is bound, then hands them on. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    public static class SchedulerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    static class SchedulerBinder extends Binder implements SchedulerManager.ISchedulerBinder {
        final JobExecutor jobs = new JobExecutor("scheduler", 1);

        @Override
        public JobExecutor getJobExecutor() {
            return jobs;
        }

        @Override
        public TaskExecutor getTaskExecutor() {
            return null;
        }
    }

    @Test
    public void jobsWaitForTheServiceAndThenRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final CountDownLatch ran = new CountDownLatch(2);
        SchedulerManager manager = new SchedulerManager(app, SchedulerService.class);
        ExecutorJob job = new ExecutorJob("job") {
            @Override
            public void performExecute() {
                ran.countDown();
            }
        };
        manager.addJob(job);
        manager.submitJob(new ExecutorJob("submitted") {
            @Override
            public void performExecute() {
                ran.countDown();
            }
        });
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(SchedulerService.class.getName(), bound.getComponent().getClassName());
        assertTrue(manager.bound);
        assertEquals(1, manager.pendingJobs.size());

        manager.mConnection.onServiceConnected(new ComponentName(app, SchedulerService.class), new SchedulerBinder());
        assertTrue(ran.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals(0, manager.pendingJobs.size());
        assertEquals(0, manager.deferredJobs.size());
        assertTrue(manager.isRunning());
    }
}
