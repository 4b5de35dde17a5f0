package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.executor.job.ExecutorJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.job.Priority2;
import com.baidu.netdisk.executor.task.BaseCallable;
import com.baidu.netdisk.executor.task.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The job and task executors that the services and screens hand their background work to. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorTest {
    private final List<String> log = new CopyOnWriteArrayList<>();
    /** Counted down when a job that waits at its gate has started. */
    private final CountDownLatch atGate = new CountDownLatch(1);

    private class LogJob extends ExecutorJob {
        private final CountDownLatch gate;
        private final boolean fail;

        LogJob(String name, int priority, CountDownLatch gate, boolean fail) {
            super(name, new Priority2(priority));
            this.gate = gate;
            this.fail = fail;
        }

        @Override
        public void performExecute() throws Exception {
            if (gate != null) {
                atGate.countDown();
                gate.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
            log.add(name);
            if (fail) {
                throw new IllegalStateException("fails");
            }
        }

        @Override
        public void onFinish() {
            log.add(name + ":finish");
        }
    }

    @Test
    public void jobsRunByPriorityAndFinishEvenWhenTheyFail() throws Exception {
        JobExecutor executor = new JobExecutor("test", 1);
        CountDownLatch gate = new CountDownLatch(1);
        executor.addJob(new LogJob("blocker", Priority2.MIDDLE, gate, false));
        assertTrue(atGate.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        executor.addJob(new LogJob("low", Priority2.LOW, null, true));
        Future<?> high = executor.execute(new LogJob("high", Priority2.HIGH, null, false));
        executor.addJobToFront(new LogJob("front", Priority2.LOW, null, false));
        executor.addJob(new LogJob("dropped", Priority2.LOW, null, false));
        executor.remove("dropped");
        gate.countDown();
        high.get(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        executor.submit(new LogJob("last", Priority2.LOW, null, false)).get(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        assertEquals("[blocker, blocker:finish, high, high:finish, front, front:finish, low, low:finish, last, last:finish]",
                log.toString());
        executor.stop();
        assertFalse(executor.isRunning());
    }

    private class LogTask extends BaseCallable {
        LogTask(String name) {
            super(name);
        }

        @Override
        public void performExecute() {
            log.add(getName());
        }

        @Override
        public void onFinish() {
            log.add(getName() + ":finish");
        }
    }

    @Test
    public void taskRunsAndACancelledTaskDoesNot() throws Exception {
        LogTask cancelled = new LogTask("cancelled");
        cancelled.cancel();
        TaskExecutor.getInstance().submit(cancelled).get(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        LogTask task = new LogTask("task");
        TaskExecutor.getInstance().submit(task).get(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        assertEquals("[task, task:finish]", log.toString());
        assertTrue(task.isComplete());
        assertFalse(cancelled.isComplete());
    }

    /** NetdiskService starts a task executor when it is created and stops it when it is destroyed. */
    @Test
    public void aStoppedTaskExecutorLeavesNoSchedulerRunning() throws Exception {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        TaskExecutor executor = new TaskExecutor();
        executor.start();
        // the queue's priority scheduler, once it waits for its first round
        List<Thread> schedulers = new ArrayList<>();
        for (long end = Waiting.deadline(); Waiting.before(end) && schedulers.isEmpty(); Thread.sleep(10)) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && Arrays.toString(thread.getStackTrace()).contains("DelayedWorkQueue")) {
                    schedulers.add(thread);
                }
            }
        }
        assertFalse(schedulers.isEmpty());

        executor.stop();
        for (Thread thread : schedulers) {
            thread.join(TimeUnit.SECONDS.toMillis(Waiting.TIMEOUT_SECONDS));
            assertFalse(thread.getName(), thread.isAlive());
        }
    }
}
