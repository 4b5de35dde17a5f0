/*
 * Shared names of the three upload views used by the schema and upgrade steps.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

public interface UploadViewNames {
    String processingTasksView = "v_uploadload_processing_tasks";
    String finishedTasksView = "v_upload_finished_tasks";
    String failedTasksView = "v_upload_failed_tasks";
}
