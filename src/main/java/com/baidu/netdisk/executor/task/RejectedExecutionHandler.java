/*
 * Callback contract receiving a Runnable that an executor declined, along with that executor.
 */
package com.baidu.netdisk.executor.task;

public interface RejectedExecutionHandler {
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor);
}
