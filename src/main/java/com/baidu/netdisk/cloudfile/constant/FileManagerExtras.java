/*
 * Intent extra keys describing a file-manager task's progress, id, type, failure, count, error
 * path and paging, plus two sentinel task values.
 */
package com.baidu.netdisk.cloudfile.constant;

public interface FileManagerExtras {

    // 文件管理操作的进度
    String EXTRA_FILE_MANAGER_PROGRESS = "extra_file_manager_progress";
    // 用于文件管理之相关操作的任务Id
    String EXTRA_FILE_MANAGER_TASK_ID = "extra_file_manager_task_id";
    // 文件管理操作相关的任务类型
    String EXTRA_FILE_MANAGER_TASK_TYPE = "extra_file_manager_task_type";
    // 文件管理相关操作，执行失败的类型
    String EXTRA_FILE_MANAGER_FAILED_TYPE = "extra_file_manager_failed_type";
    // 文件管理相关操作，任务数量
    String EXTRA_FILE_MANAGER_NUMBERS = "extra_file_manager_numbers";
    // 文件管理相关操作，错误的路径
    String EXTRA_FILE_MANAGER_ERROR_PATH = "extra_file_manager_error_path";
    // 文件管理相关操作，是否需要带页码
    String EXTRA_FILE_MANAGER_WITH_PAGE = "extra_file_manager_with_page";

    /**
     * -1 denotes that no task exists and 1 denotes a single task.
     */
    int EXTRA_FILE_MANAGER_NO_TASK = -1;
    int EXTRA_FILE_MANAGER_TASK_ONE = 1;
}
