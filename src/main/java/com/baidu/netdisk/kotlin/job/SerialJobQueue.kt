/*
 * Runs queued jobs one at a time on whichever thread calls execute(), and can take turns with
 * other queues through a shared semaphore. The worker parks on a lock condition while suspended,
 * then takes jobs from a blocking queue. After continueCount jobs in a row, or when the queue
 * empties, it suspends itself and releases the semaphore so an outside scheduler can resume some
 * queue. Other threads control it with resume(), suspend() and cancel(); cancel() interrupts a
 * blocked take and wakes a suspended worker so performExecute ends and clears what is left.
 */
package com.baidu.netdisk.kotlin.job

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.i
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

/**
 * 此类实现串行Job队列
 */
@Tag("SerialJobQueue")
class SerialJobQueue(private var name: String?,
                     continueCount: Int,
                     private val semaphoreObject: Semaphore?) {

    /**
     * Zero means no per-turn limit: the queue yields only when it runs empty.
     */
    private var continueCount: Int = 0  //  连续执行几个Job后让出锁

    private val lock = ReentrantLock()

    private val resumeCondition = lock.newCondition()

    private val isSuspend = AtomicBoolean(false)

    private val isCancelled = AtomicBoolean(false)

    private val isRunning = AtomicBoolean(false)

    /**
     * Set once execute() returns and never cleared, so isComplete() stays true afterward.
     */
    private val isComplete = AtomicBoolean(false)

    // 正在 take() 中等待Job的线程
    @Volatile
    private var takingThread: Thread? = null

    // 存待执行的Job
    internal val queue: LinkedBlockingQueue<Job> = LinkedBlockingQueue()
    /**
     * With no semaphore the queue never suspends itself, so jobs run back to back until cancelled.
     */
    constructor() : this(null, 0, null)

    init {
        // The property shadows the constructor parameter of the same name, so the value is copied
        // here.
        this.continueCount = continueCount
    }

    // 执行串行的Job
    private fun performExecute() {
        var continueExecuteJobTimes = 0 // 连续执行Job个数
        var waitingJob: Job? = null
        while (!isCancelled() && !Thread.currentThread().isInterrupted) {
            // 防止让出了锁,不能正常退出
            if (isSuspend()) {
                // The flag is rechecked under the lock in a loop, so a resume() racing with this
                // check is not missed, and a spurious wakeup parks again.
                lock.lock()
                try {
                    // 允许让出锁
                    i("performExecute:pause")
                    while (isSuspend()) {
                        resumeCondition.await()
                    }
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    break
                } finally {
                    // Each resumed turn counts its jobs from zero.
                    continueExecuteJobTimes = 0 // 重置
                    lock.unlock()
                }
            }

            // 防止缓存了Job,不能正常退出
            if (isCancelled() || Thread.currentThread().isInterrupted) {
                break
            }

            try {
                // Published before the cancel check, so a cancel() that arrives afterwards can
                // interrupt the blocking take().
                takingThread = Thread.currentThread()
                if (isCancelled()) {
                    break
                }
                waitingJob = queue.take()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                break
            } finally {
                takingThread = null
            }
            if (waitingJob != null && !isCancelled()) {
                // 执行串行的Job
                try {
                    waitingJob.call()
                } catch (e: Exception) {
                    // A failing job is logged and the queue goes on with the next one.
                    e.e("performExecute")
                }
                // Example with continueCount 2 and three jobs queued: after the first job the
                // count is 1 and jobs remain. After the second it is 2, so the queue suspends and
                // releases one permit, leaving the third job for a later turn.
                ++continueExecuteJobTimes
                // 连续运行次数满足或者全部Job执行完毕, 且调度器提供信号量机制
                if ((continueExecuteJobTimes == continueCount && continueCount != 0 || queue.isEmpty())
                        && semaphoreObject != null) {
                    // 让出锁
                    this.suspend()
                    // Because the queue is already suspended, its next loop iteration parks until
                    // a resume() arrives.
                    semaphoreObject.release()
                }
                // Cleared so the exit path below only sees a job that was taken but not run.
                waitingJob = null
            }
        }

        // 如果是取消, 取消尚未执行的Job
        if (isCancelled() && waitingJob != null) {
            // A job taken after cancel() arrived is cancelled instead of run.
            waitingJob.cancel()
        }

        // Jobs still queued are dropped without cancel() being called on them.
        queue.clear()
    }

    // 恢复当前队列, 唤醒等待中的 run 方法继续执行
    internal fun resume() {
        // The flag is cleared before signalling, so the woken worker's while check exits.
        isSuspend.set(false)
        // 唤醒当前等待的队列
        lock.lock()
        try {
            resumeCondition.signal()
        } finally {
            lock.unlock()
        }
    }

    // 挂起当前队列, 让出执行权
    internal fun suspend() {
        // Takes effect only at the worker's next loop check; a job already running is not stopped.
        isSuspend.set(true)
    }

    internal fun isSuspend(): Boolean {
        return isSuspend.get()
    }

    // 添加Job
    fun add(job: Job?): Boolean {
        // A null job counts as added.
        if (job == null) {
            return true
        }
        val ret = queue.add(job)
        // 信号量机制
        if (continueCount != 0 && semaphoreObject != null
                && !isCancelled() && isRunning()) {
            // Wakes a scheduler waiting on the semaphore. Nothing is released while continueCount
            // is 0, the queue is cancelled or execute() is not running.
            semaphoreObject.release()
        }
        return ret
    }

    // 移除指定的Job
    fun remove(job: Job?): Boolean {
        if (job == null) {
            return true
        }
        val ret = queue.remove(job)
        // The job is cancelled even when it was not queued, such as one already taken; the result
        // still tells whether it was found.
        job.cancel()
        return ret
    }

    // 移除指定名字的Job
    fun remove(jobName: String?): Boolean {
        var ret = true
        // Removing while iterating is allowed because the LinkedBlockingQueue iterator is weakly
        // consistent. Every job with the name is cancelled; the result is the last removal's, and
        // true when nothing matched or the name is null.
        jobName?.let {
            for (job in queue) {
                if (job.name.equals(jobName)) {
                    ret = queue.remove(job)
                    job.cancel()
                }
            }
        }
        return ret
    }

    //  判断是否存在指定的Job
    fun has(jobName: String?): Boolean {
        jobName?.let {
            for (job in queue) {
                if (job.name.equals(jobName)) {
                    return true
                }
            }
        }

        return false
    }

    fun clear() {
        queue.clear()
    }

    // 已经在 pause 状态, 需要激活 run 方法, 再退出
    fun cancel() {
        isCancelled.set(true)
        // Wakes a worker blocked in take().
        takingThread?.interrupt()
        // 如果正在空跑或没有需要执行的Job, 直接激活该队列执行run方法选择退出
        if (isSuspend() || queue.isEmpty()) {
            // Also wakes a worker parked in the suspend wait, so it sees the cancel and exits.
            resume()
        }
    }

    fun isComplete(): Boolean {
        // An empty queue also counts as complete, which the scheduler uses to skip queues with
        // nothing to run.
        return isComplete.get() || queue.isEmpty()
    }

    fun execute() {
        // Clears any earlier cancel, so a cancel() made before execute() starts does not stop it.
        isCancelled.set(false)
        isRunning.set(true)

        // Exceptions escaping performExecute are swallowed; either way the queue ends marked not
        // running and complete.
        try {
            performExecute()
        } catch (e: Exception) {
        } finally {
            isRunning.set(false)
            isComplete.set(true)
        }
    }

    private fun isCancelled(): Boolean {
        return isCancelled.get()
    }

    private fun isRunning(): Boolean {
        return isRunning.get()
    }

}
