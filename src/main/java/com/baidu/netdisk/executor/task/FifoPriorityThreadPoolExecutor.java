package com.baidu.netdisk.executor.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs BaseTasks from a TaskQueue: the highest current priority first, then the highest order,
 * then first come first served.
 */
public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {
    private final AtomicLong ordering = new AtomicLong();

    public FifoPriorityThreadPoolExecutor(int poolSize, RejectedExecutionHandler handler) {
        super(poolSize, poolSize, TaskModulesDef.KEEP_ALIVE_MS, TimeUnit.MILLISECONDS, new TaskQueue<Runnable>(),
                new PriorityThreadFactory(), handler);
    }

    @Override
    protected void terminated() {
        super.terminated();
        ((TaskQueue<?>) getQueue()).release();
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<T>(callable, null, ordering.getAndIncrement());
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityFutureTask<T>(runnable, value, ordering.getAndIncrement());
    }

    public static class PriorityFutureTask<T> extends FutureTask<T> implements Comparable<PriorityFutureTask<?>> {
        private final Object task;
        private final long order;

        PriorityFutureTask(Callable<T> callable, T unused, long order) {
            super(callable);
            this.task = callable;
            this.order = order;
        }

        PriorityFutureTask(Runnable runnable, T value, long order) {
            super(runnable, value);
            this.task = runnable;
            this.order = order;
        }

        @Override
        public int compareTo(PriorityFutureTask<?> other) {
            if (task instanceof BaseTask && other.task instanceof BaseTask) {
                int result = ((BaseTask) task).compareTask((BaseTask) other.task);
                if (result != 0) {
                    return result;
                }
            }
            return order < other.order ? -1 : (order == other.order ? 0 : 1);
        }
    }

    public static class PriorityThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(this, runnable, "netdisk-task-" + threadNumber.getAndIncrement());
        }
    }
}
