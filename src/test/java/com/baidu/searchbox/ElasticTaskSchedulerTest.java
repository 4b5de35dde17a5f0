package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.Waiting;
import com.baidu.searchbox.elasticthread.queue.QueueManager;
import com.baidu.searchbox.elasticthread.scheduler.ElasticTaskScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ElasticTaskSchedulerTest {

    @Test
    public void arteryAndSerialTasksRun() throws Exception {
        final CountDownLatch done = new CountDownLatch(3);
        final List<String> serialOrder = new CopyOnWriteArrayList<String>();
        ElasticTaskScheduler scheduler = ElasticTaskScheduler.getInstance();
        scheduler.postArtery(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        }, "artery", 3);
        for (final String name : new String[]{"first", "second"}) {
            scheduler.postSerial(new Runnable() {
                @Override
                public void run() {
                    serialOrder.add(name);
                    done.countDown();
                }
            }, name, 2);
        }
        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals("[first, second]", serialOrder.toString());
    }

    @Test
    public void queuesFollowPriorityAndAnUrgentTaskIsFullLoad() {
        QueueManager queues = new QueueManager();
        assertSame(queues.getQueue(3), queues.getQueue(42));
        queues.execute(new Runnable() {
            @Override
            public void run() {
            }
        }, "urgent", 0);
        assertEquals(QueueManager.FULL_LOAD, queues.getLoad(), 0);
        try {
            queues.execute(null, "none", 1);
            throw new AssertionError("a null runnable was queued");
        } catch (IllegalArgumentException expected) {
        }
    }
}
