package com.baidu.netdisk.transfer.probationary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.executor.job.JobExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ProbationaryServiceTest {

    /** A listener asking for the state of a fresh service hears, on the handler thread, that no trial runs. */
    @Test
    public void listenerOnFreshServiceIsToldNoTrialRuns() throws Exception {
        ProbationaryService service = new ProbationaryService(new JobExecutor("probation-test"));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Boolean> result = new AtomicReference<>();
        service.addListenerWithNotify(new OnProbationaryListener() {
            public void onReport(Bundle b, long s, boolean p, String c, int r) { }
            public void onEnd2(Bundle b, int r) { }
            public void onFinished(boolean effective) { result.set(effective); done.countDown(); }
            public void onInfo(Bundle data) { }
            public void onError() { }
        }, false);
        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals(Boolean.FALSE, result.get());
        service.destroy();
    }
}
