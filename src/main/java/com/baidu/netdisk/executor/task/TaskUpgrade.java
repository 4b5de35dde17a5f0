/*
 * Time-based priority raising; the 20000 ms interval is both the minimum wait and the TaskQueue
 * scan period.
 */
package com.baidu.netdisk.executor.task;

public interface TaskUpgrade {
    public static final long UPGRADE_INTERVAL_MS = 20000;

    public boolean isUpgradeable();

    public boolean tryUpgrade(long currentTimeMillis);

    public void setUpgradeable(boolean enable);
}
