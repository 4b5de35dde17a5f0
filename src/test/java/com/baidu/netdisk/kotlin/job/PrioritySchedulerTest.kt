package com.baidu.netdisk.kotlin.job

import com.baidu.netdisk.Waiting
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Jobs added at each priority and to the concurrent queue all run once the scheduler starts.
 */
@RunWith(RobolectricTestRunner::class)
class PrioritySchedulerTest {

    private class CountingJob(private val latch: CountDownLatch, override val name: String) : Job {
        override var isCancelled = false
        override val tag: Any? = null
        override var isRunning = false
        override var isComplete = false
        override fun cancel() {
            isCancelled = true
        }

        override fun call(): Job {
            isRunning = true
            latch.countDown()
            isComplete = true
            return this
        }
    }

    @Test
    fun everyQueueRunsItsJobs() {
        val latch = CountDownLatch(5)
        val scheduler = PriorityScheduler(2, 2, 2, 2)
        scheduler.addJobWithLow(CountingJob(latch, "low"))
        scheduler.addJobWithHigh(CountingJob(latch, "high"))
        scheduler.addJobWithMiddle(CountingJob(latch, "middle"))
        scheduler.addJobWithConcurrent(CountingJob(latch, "c1"))
        scheduler.addJobWithConcurrent(CountingJob(latch, "c2"))
        scheduler.start()
        try {
            assertTrue(latch.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS))
        } finally {
            scheduler.stop()
        }
    }

    @Test
    fun removedJobIsCancelledAndNotRun() {
        val latch = CountDownLatch(1)
        val scheduler = PriorityScheduler(1, 1, 1, 1)
        val job = CountingJob(latch, "gone")
        scheduler.addJobWithConcurrent(job)
        scheduler.remove("gone")
        assertTrue(job.isCancelled)
        scheduler.start()
        try {
            assertTrue(!latch.await(1500, TimeUnit.MILLISECONDS))
        } finally {
            scheduler.stop()
        }
    }
}
