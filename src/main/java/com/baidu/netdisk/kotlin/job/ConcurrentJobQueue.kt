package com.baidu.netdisk.kotlin.job

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.i
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 此类实现并发Job队列：最多 concurrentCount 个Job同时执行
 */
@Tag("ConcurrentJobQueue")
class ConcurrentJobQueue(private val name: String?, private val concurrentCount: Int) {

    private val isCancelled = AtomicBoolean(false)

    // 存待执行的Job
    internal val queue: LinkedBlockingQueue<Job> = LinkedBlockingQueue()

    // 同时执行的Job个数
    private val permits = Semaphore(concurrentCount)

    // 添加Job
    fun add(job: Job?): Boolean = job == null || queue.add(job)

    // 移除指定的Job
    fun remove(job: Job?): Boolean {
        if (job == null) {
            return true
        }
        val ret = queue.remove(job)
        job.cancel()
        return ret
    }

    // 移除指定名字的Job
    fun remove(jobName: String?): Boolean {
        var ret = true
        jobName?.let {
            for (job in queue) {
                if (job.name == jobName) {
                    ret = queue.remove(job)
                    job.cancel()
                }
            }
        }
        return ret
    }

    fun cancel() {
        isCancelled.set(true)
    }

    // 在调用线程上取Job，交给线程池并发执行，直到取消或线程被中断
    fun execute() {
        isCancelled.set(false)
        val executor = Executors.newFixedThreadPool(concurrentCount)
        try {
            while (!isCancelled.get() && !Thread.currentThread().isInterrupted) {
                val job = queue.poll(1, TimeUnit.SECONDS) ?: continue
                if (isCancelled.get()) {
                    job.cancel()
                    break
                }
                permits.acquire()
                executor.execute {
                    try {
                        job.call()
                    } finally {
                        permits.release()
                    }
                }
            }
        } catch (e: InterruptedException) {
            i("$name interrupted")
        } finally {
            executor.shutdown()
            queue.clear()
        }
    }
}
