/*
 * Runs jobs on three serial queues (high, middle and low priority) plus an optional concurrent
 * queue. Each serial queue gets its own thread, which stays suspended until the scheduling thread
 * resumes it. A queue suspends itself again after its per-turn job quota or when it runs empty,
 * then releases a shared semaphore that wakes the scheduler to pick the next queue holding jobs.
 * Callers add jobs through the per-priority methods, call start() to launch all threads and stop()
 * to cancel every queue. A stopped scheduler cannot be restarted.
 */
package com.baidu.netdisk.kotlin.job

import android.os.Process
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.i
import java.util.concurrent.Semaphore

/**
 * 此类实现优先级调度器
 */
@Tag("PriorityScheduler")
class PriorityScheduler(jobCountOfHighPriority: Int,
                        jobCountOfMiddlePriority: Int,
                        jobCountOfLowPriority: Int,
                        jobCountOfConcurrent: Int) {

    private val PRIORITY_COUNT = 3   // 优先级个数

    /**
     * Starts with zero permits, so the scheduler thread blocks after each resume until a queue
     * yields or an add releases a permit.
     */
    private var prioritySemaphore: Semaphore = Semaphore(0) // 信号量

    // 组成员
    private var highQueue: SerialJobQueue = SerialJobQueue("HighQueue", jobCountOfHighPriority, prioritySemaphore)
    private var middleQueue: SerialJobQueue = SerialJobQueue("MiddleQueue", jobCountOfMiddlePriority, prioritySemaphore)
    private var lowQueue: SerialJobQueue = SerialJobQueue("LowQueue", jobCountOfLowPriority, prioritySemaphore)
    /**
     * Index order 0, 1, 2 is high, middle, low; queueRunningThread and the scheduler loop use the
     * same indexes.
     */
    private var serialQueues = arrayOf(highQueue, middleQueue, lowQueue) // 串行队列数组

    private var queueRunningThread: Array<Thread?> = arrayOfNulls(PRIORITY_COUNT)   // 队列运行的线程数组

    /**
     * Left null when the count is not positive, in which case concurrent adds and removes do
     * nothing.
     */
    private var concurrentQueue: ConcurrentJobQueue? = if (jobCountOfConcurrent > 0)
        ConcurrentJobQueue("ConcurrentQueue", jobCountOfConcurrent) else null   // 并发队列

    private var priorityScheduleThread = Thread(object : Runnable {
        override fun run() {
            // Raises this thread above the default 0; on Android lower values get more favorable
            // scheduling.
            Process.setThreadPriority(-3)
            var startQueueIndex = 0
            try {
                while (true) {
                    // 至少命令1个有效串行队列执行
                    for (index in 0..PRIORITY_COUNT - 1) {
                        // The search starts after the queue resumed last time and wraps around, so
                        // with start 1 the order is middle, low, high. Queues therefore take turns
                        // rather than high always winning, and how many jobs each runs per turn
                        // comes from its continueCount.
                        val runQueueIndex = (startQueueIndex + index) % PRIORITY_COUNT
                        // 如果有效
                        if (!serialQueues[runQueueIndex].isComplete()) {
                            // isComplete() is true for an empty queue, so only queues holding jobs
                            // are resumed; if all are empty, none is, and the thread just waits
                            // for a permit.
                            serialQueues[runQueueIndex].resume() // resume对应的queue
                            // 优先运行下一个优先级低的队列
                            startQueueIndex = runQueueIndex + 1
                            // 循环
                            if (startQueueIndex >= PRIORITY_COUNT) {
                                startQueueIndex = 0 // 重置为最高优先级
                            }
                            break // 每轮只唤醒一个队列
                        }
                    }
                    // 信号量控制
                    prioritySemaphore.acquire()
                    i("aweak")
                }
            } catch (e: InterruptedException) {
                // An interrupt from stop() during acquire ends this thread.
                return
            }
        }
    })

    private var concurrentScheduleThread = Thread(object : Runnable {
        override fun run() {
            // Does nothing when the concurrent queue is null.
            concurrentQueue?.execute()
        }
    })
    /**
     * Volatile so a stop() on one thread is seen by start() on another.
     */
    @Volatile
    private var isStop = false  // 是否已关闭

    private class QueueRunningRunnable(var queue: SerialJobQueue?): Runnable {
        override fun run() {
            queue?.execute()
        }
    }

    // 添加Job, 高优先级
    @Priority(HIGH)
    fun addJobWithHigh(job: Job?) {
        // Null jobs are ignored.
        job?.let { highQueue.add(job) }
    }

    // 添加Job, 中优先级
    @Priority(MIDDLE)
    fun addJobWithMiddle(job: Job?) {
        job?.let { middleQueue.add(job) }
    }

    // 添加Job, 低优先级
    @Priority(LOW)
    fun addJobWithLow(job: Job?) {
        job?.let { lowQueue.add(job) }
    }

    // 添加Job, 并发执行
    @Priority(CONCURRENT)
    fun addJobWithConcurrent(job: Job?) {
        job?.let { concurrentQueue?.add(job) }
    }


    // 移除指定的Job
    fun remove(job: Job?) {
        job?.let {
            for (queue in serialQueues) {
                queue.remove(job)
            }
            concurrentQueue?.remove(job)
        }
    }

    // 移除指定的Job
    fun remove(jobName: String?) {
        jobName?.let {
            for (queue in serialQueues) {
                queue.remove(jobName)
            }
            concurrentQueue?.remove(jobName)
        }
    }



    // 判断是否存在指定名字Job
    fun has(jobName: String?): Boolean {
        // Only the serial queues are searched, so a job held only by the concurrent queue reports
        // false.
        jobName?.let {
            for (queue in serialQueues) {
                if (queue.has(jobName)) {
                    return true
                }
            }
        }
        return false
    }

    // 开启调度
    fun start() {
        if (isStop) {
            throw IllegalStateException("Can NOT restart after scheduler stopped")
        }

        // 启动三个优先级队列运行线程
        for (index in 0..PRIORITY_COUNT - 1) {
            // Threads are created only once, so calling start() again does not add threads.
            if (queueRunningThread[index] == null) {
                queueRunningThread[index] = Thread(QueueRunningRunnable(serialQueues[index]))
                // Suspended before its thread starts, so execute() parks in the await instead of
                // running jobs until the scheduler resumes this queue.
                serialQueues[index].suspend()
                queueRunningThread[index]?.start()
            }
        }

        // 开启优先级队列调度线程
        if (!priorityScheduleThread.isAlive) {
            priorityScheduleThread.start()
        }

        // 开启并发队列调度线程
        if (concurrentScheduleThread.state == Thread.State.NEW) {
            // Checks NEW because a finished thread cannot be started again.
            concurrentScheduleThread.start()
        }
    }

    fun stop() {
        // Set first so any later start() throws.
        isStop = true
        for (index in 0..PRIORITY_COUNT - 1) {
            serialQueues[index].cancel()
        }

        concurrentQueue?.cancel()

        // Ends the scheduler loop; the queue threads exit through the cancel() calls above, which
        // wake them from take() or from the suspend wait.
        priorityScheduleThread.interrupt()
        concurrentScheduleThread.interrupt()
    }

}
