/*
 * Names of the triggers that clean up rows after task or cache deletes.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

/**
 * 预览触发器
 *
 */
public interface PreviewTaskTriggers {
    String TRIGGER_DELETE_TASK = "preview_task_delete";

    String TRIGGER_DELETE_FILE = "file_delete_preview_task";

}
