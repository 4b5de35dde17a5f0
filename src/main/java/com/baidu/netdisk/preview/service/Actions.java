/*
 * Names the action strings for the preview service's unzip features: starting an unzip, getting
 * sinfo, listing and copying archive contents, querying and cancelling list tasks, querying copy
 * tasks and diffs, and querying unzip status. They add to the actions inherited from BaseActions.
 */
package com.baidu.netdisk.preview.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {
    public static final String actionUnzip = "com.baidu.netdisk.UNZIP";
    public static final String actionGetSinfo = "com.baidu.netdisk.GET_SINFO";
    public static final String actionUnzipFileList = "com.baidu.netdisk.UNZIPFILE_LIST";
    public static final String actionUnzipFileCopy = "com.baidu.netdisk.UNZIPFILE_COPY";
    /**
     * List and copy tasks each have their own query action, and only the list task has a cancel
     * action.
     */
    public static final String actionUnzipFileListTaskQuery = "com.baidu.netdisk.UNZIPFILE_LIST_TASK_QUERY";
    public static final String actionUnzipFileListTaskCancel = "com.baidu.netdisk.UNZIPFILE_LIST_TASK_CANCEL";
    public static final String actionUnzipFileCopyTaskQuery = "com.baidu.netdisk.UNZIPFILE_COPY_TASK_QUERY";
    public static final String actionUnzipFileDiffQuery = "com.baidu.netdisk.UNZIP_FILE_DIFF_QUERY";
    public static final String actionUnzipStatusQuery = "com.baidu.netdisk.UNZIP_STATUS_QUERY";
}
