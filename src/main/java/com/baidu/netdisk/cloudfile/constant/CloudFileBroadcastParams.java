/*
 * Intent action strings and the result extra key that senders and receivers of file-manager
 * broadcasts must share.
 */
package com.baidu.netdisk.cloudfile.constant;

public interface CloudFileBroadcastParams {

    public static final String ACTION_PERSONAL_FILES_TOO_MUCH = "com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH";
    public static final String ACTION_FILE_MANAGER_PROGRESS = "com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS";
    public static final String EXTRA_FILE_MANAGER_RESULT = "extra_file_manager_result";

}
