/*
 * Stand-in for the elastic-thread SDK's dredge executor: takes tasks only while the dredge
 * manager has it open.
 */
package com.baidu.searchbox.elasticthread.executor;

public class TaskExecutor extends BaseExecutorCell {
    private volatile boolean open;

    TaskExecutor(int maxThreads) {
        super(maxThreads);
    }

    @Override
    protected boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
    }

    public void shutdown() {
        open = false;
        closePool();
    }
}
