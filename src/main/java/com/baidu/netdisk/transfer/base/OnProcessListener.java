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
}
