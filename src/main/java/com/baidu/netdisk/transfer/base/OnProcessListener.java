package com.baidu.netdisk.transfer.base;

/**
 * Receives per-file results by index and overall status codes from processing.
 */
public interface OnProcessListener {
    /**
     * @param index index of file need to be upload
     */
    void onFileProcessed(int index, FileInfo2 fileInfo);

    /**
     * @param status status code of process
     */
    void onProcessStatus(int status);

    /**
     * @param taskId id of the task whose record changed
     */
    default void onTaskChanged(int taskId) {
    }

    /** A task was added to the list. */
    default void onTaskAdded(int taskId) {
        onTaskChanged(taskId);
    }

    /** A task is tried again, as a new row. */
    default void onRetry(int taskId) {
        onTaskChanged(taskId);
    }

    /** A task is found done already. */
    default void onFinish(int taskId) {
        onTaskChanged(taskId);
    }
}
