/*
 * Shared constants for priority bounds and millisecond timeouts and keep-alive.
 */
package com.baidu.netdisk.executor.task;

public interface TaskModulesDef {
    public static final int PRIORITY_BASE = 100;
    /**
     * 100 + 2 * 50 = 200; PRIORITY_LIMIT equals this value.
     */
    public static final int PRIORITY_MAX = PRIORITY_BASE + IPriority.PRIORITY_HIGH * 50;

    public static final int MODE_NONE = 0;

    public static final int PRIORITY_LIMIT = PRIORITY_MAX;
    public static final int PRIORITY_LIMIT_EXTRA = 10100;
    public static final int TIMEOUT_MS = 5000;
    public static final int TIMEOUT_LONG_MS = 10000;

    public static final int KEEP_ALIVE_MS = 5000;
}
