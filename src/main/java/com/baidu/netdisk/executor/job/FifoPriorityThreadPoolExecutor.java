package com.baidu.netdisk.executor.job;

import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs ExecutorJobs on background threads, the highest Priority2 value first and, within one
 * value, in the order they came (jobs put to the front go before, jobs put to the back after).
 */
public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {
    private final AtomicLong ordering = new AtomicLong();

    public FifoPriorityThreadPoolExecutor(String name, int poolSize) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                new NamedThreadFactory(name));
    }

    /** Queues the job; order is its place among jobs of equal priority. */
    public LoadTask execute(ExecutorJob job, long order) {
        LoadTask task = new LoadTask(job, order);
        execute(task);
        return task;
    }

    public LoadTask execute(ExecutorJob job) {
        return execute(job, ordering.getAndIncrement());
    }

    public long nextOrder() {
        return ordering.getAndIncrement();
    }

    public static class LoadTask extends FutureTask<com.baidu.netdisk.kotlin.job.Job> implements Comparable<LoadTask> {
        public final ExecutorJob job;
        public final long order;

        public LoadTask(ExecutorJob job, long order) {
            super(job);
            this.job = job;
            this.order = order;
        }

        @Override
        public int compareTo(LoadTask other) {
            int diff = other.job.getPriority() - job.getPriority();
            if (diff != 0) {
                return diff;
            }
            return order < other.order ? -1 : (order == other.order ? 0 : 1);
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new BackgroundThread(this, runnable, "netdisk-job-" + name + "-" + threadNumber.getAndIncrement());
        }
    }
}
