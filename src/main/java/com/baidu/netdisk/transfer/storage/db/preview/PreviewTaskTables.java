/*
 * Names of the three preview-task tables used by the schema, provider and upgrade.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

/**
 * 预览任务表
 *
 */
public interface PreviewTaskTables {
    String TABLE_TASKS = "preview_tasks";

    String TABLE_FILES = "preview_task_files";

    String TABLE_DELETED = "deleted_preview_tasks";
}
