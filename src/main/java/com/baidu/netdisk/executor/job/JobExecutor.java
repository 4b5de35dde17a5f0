package com.baidu.netdisk.executor.job;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kotlin.job.Job;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;

/**
 * The job queue of a service: ExecutorJobs run on a small pool of background threads, the
 * highest priority first and in arrival order within a priority. The callers name the same
 * queueing in several ways (addJob, execute, submit, ...); all of them end in addJob.
 */
public class JobExecutor {
    public static final String TAG = "JobExecutor";
    public static final int DEFAULT_POOL_SIZE = 3;

    private final String name;
    private final int poolSize;
    private FifoPriorityThreadPoolExecutor executor;
    private long frontOrder = -1;

    public JobExecutor() {
        this(TAG, DEFAULT_POOL_SIZE);
    }

    public JobExecutor(String name) {
        this(name, DEFAULT_POOL_SIZE);
    }

    public JobExecutor(String name, int poolSize) {
        this.name = name;
        this.poolSize = Math.max(1, poolSize);
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = new FifoPriorityThreadPoolExecutor(name, poolSize);
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized boolean isRunning() {
        return executor != null && !executor.isShutdown();
    }

    private FifoPriorityThreadPoolExecutor ensureStarted() {
        start();
        return executor;
    }

    private static ExecutorJob asExecutorJob(Job job) {
        if (job instanceof ExecutorJob) {
            return (ExecutorJob) job;
        }
        DebugLog.w(TAG, "not an ExecutorJob: " + job);
        return null;
    }

    public synchronized Future<?> addJob(Job job) {
        ExecutorJob executorJob = asExecutorJob(job);
        if (executorJob == null) {
            return null;
        }
        executorJob.setTag(name);
        return ensureStarted().execute(executorJob);
    }

    /** Runs before the jobs of its priority that are waiting. */
    public synchronized Future<?> addJobToFront(Job job) {
        ExecutorJob executorJob = asExecutorJob(job);
        if (executorJob == null) {
            return null;
        }
        executorJob.setTag(name);
        return ensureStarted().execute(executorJob, Long.MIN_VALUE / 2 + frontOrder--);
    }

    /** Runs after every job of its priority that is waiting or comes later. */
    public synchronized Future<?> addJobToBack(Job job) {
        ExecutorJob executorJob = asExecutorJob(job);
        if (executorJob == null) {
            return null;
        }
        executorJob.setTag(name);
        return ensureStarted().execute(executorJob, Long.MAX_VALUE / 2 + ensureStarted().nextOrder());
    }

    public Future<?> submitJob(Job job) {
        return addJob(job);
    }

    public Future<?> execute(Job job) {
        return addJob(job);
    }

    public Future<?> submit(Job job) {
        return addJob(job);
    }

    public Future<?> enqueue(Job job) {
        return addJob(job);
    }

    public Future<?> schedule(Job job) {
        return addJob(job);
    }

    public Future<?> post(Job job) {
        return addJob(job);
    }

    public Future<?> runJob(Job job) {
        return addJob(job);
    }

    public Future<?> submitRequestJob(Job job) {
        return addJob(job);
    }

    public Future<?> submitVideoJob(Job job) {
        return addJob(job);
    }

    public Future<?> submitReportJob(Job job) {
        return addJob(job);
    }

    public Future<?> addVideoJob(Job job) {
        return addJob(job);
    }

    public Future<?> addShareJob(Job job) {
        return addJob(job);
    }

    public Future<?> addFileJob(Job job) {
        return addJob(job);
    }

    public Future<?> addSerialJob(Job job) {
        return addJob(job);
    }

    public Future<?> addParallelJob(Job job) {
        return addJob(job);
    }

    public Future<?> addBackgroundJob(Job job) {
        return addJob(job);
    }

    public Future<?> addPriorityJob(Job job) {
        return addJobToFront(job);
    }

    /** Drops the waiting jobs of that name first, so only this one stays queued. */
    public Future<?> addExclusiveJob(Job job) {
        remove(job == null ? null : job.getName());
        return addJob(job);
    }

    public Future<?> submitBatch(Job job) {
        return addJob(job);
    }

    public void submitBatch(Collection<? extends Job> jobs) {
        if (jobs == null) {
            return;
        }
        for (Job job : jobs) {
            addJob(job);
        }
    }

    /** Cancels and drops the waiting jobs of that name; a running one is only cancelled. */
    public synchronized void remove(String jobName) {
        if (jobName == null || executor == null) {
            return;
        }
        Iterator<Runnable> iterator = new ArrayList<Runnable>(executor.getQueue()).iterator();
        while (iterator.hasNext()) {
            Runnable runnable = iterator.next();
            if (runnable instanceof FifoPriorityThreadPoolExecutor.LoadTask
                    && jobName.equals(((FifoPriorityThreadPoolExecutor.LoadTask) runnable).job.getName())) {
                ((FifoPriorityThreadPoolExecutor.LoadTask) runnable).job.cancel();
                executor.remove(runnable);
            }
        }
    }
}
