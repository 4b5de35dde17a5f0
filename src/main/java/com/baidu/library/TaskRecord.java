/*
 * Pairs a task's creation info with its creation time, both unset at construction.
 */
package com.baidu.library;

public class TaskRecord {
    public TaskCreateInfo createInfo;
    public long createTime;

    public TaskRecord() {
        this.createInfo = null;
        this.createTime = 0L;
    }
}
