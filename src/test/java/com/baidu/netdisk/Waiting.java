package com.baidu.netdisk;

import java.util.concurrent.TimeUnit;

/**
 * How long a test waits, in real time, for work on other threads: long enough for a slow, loaded
 * CI machine. A wait polls its condition and ends as soon as that holds:
 * {@code for (long end = Waiting.deadline(); Waiting.before(end) && !done; ) { ... }}.
 */
public final class Waiting {
    public static final long TIMEOUT_SECONDS = 60;

    private Waiting() {
    }

    /** The end of a wait that starts now, on the System.nanoTime clock. */
    public static long deadline() {
        return System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
    }

    /** Whether a wait that ends at deadline may go on. */
    public static boolean before(long deadline) {
        return System.nanoTime() - deadline < 0;
    }
}
