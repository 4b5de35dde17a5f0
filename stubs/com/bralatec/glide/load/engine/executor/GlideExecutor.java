// Stand-in for the bundled copy of Glide (com.bralatec.glide): the pool that runs image loads.
package com.bralatec.glide.load.engine.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds a source pool like Glide's: as many threads as Glide's best thread count, the queued
 * tasks ordered by their priority (they are Comparable), threads at background priority.
 */
public final class GlideExecutor {
    private int threadCount = com.bumptech.glide.load.engine.executor.GlideExecutor.calculateBestThreadCount();

    private GlideExecutor() {
    }

    /** A builder of a source pool. */
    public static GlideExecutor aPc() {
        return new GlideExecutor();
    }

    /** The pool (a ThreadPoolExecutor). */
    public ExecutorService aPf() {
        final AtomicInteger count = new AtomicInteger(1);
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "glide-source-thread-" + count.getAndIncrement());
                thread.setPriority(Thread.MIN_PRIORITY + 1);
                return thread;
            }
        };
        return new ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), factory);
    }
}
