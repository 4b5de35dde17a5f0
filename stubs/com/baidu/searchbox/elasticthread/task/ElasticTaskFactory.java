/*
 * Stand-in for the elastic-thread SDK's task factory.
 */
package com.baidu.searchbox.elasticthread.task;

public final class ElasticTaskFactory {
    private static final ElasticTaskFactory INSTANCE = new ElasticTaskFactory();

    private ElasticTaskFactory() {
    }

    public static ElasticTaskFactory getInstance() {
        return INSTANCE;
    }

    public ElasticTask createTask(Runnable runnable, String name, int priority) {
        return new ElasticTask(runnable, name, priority);
    }
}
