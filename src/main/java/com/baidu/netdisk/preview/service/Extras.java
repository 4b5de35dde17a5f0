/*
 * Names the keys under which the preview service's unzip requests and results carry their values,
 * adding to the keys in BaseExtras. Each key is the shared extra prefix plus an upper-case name,
 * so a new key must not reuse an existing name, or two values would share one key.
 */
package com.baidu.netdisk.preview.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    public static final String TYPE = "com.baidu.netdisk.extra.TYPE";
    public static final String PRODUCT = "com.baidu.netdisk.extra.PRODUCT";
    public static final String AUTH_TYPE = "com.baidu.netdisk.extra.AUTH_TYPE";
    /**
     * Path, limit, subpath, start and the ids that follow describe which archive and which part of
     * its listing a request concerns.
     */
    public static final String extraPath = "com.baidu.netdisk.extra.PATH";
    public static final String extraLimit = "com.baidu.netdisk.extra.LIMIT";
    public static final String extraSubpath = "com.baidu.netdisk.extra.SUBPATH";
    public static final String extraIsReturnBean = "com.baidu.netdisk.extra.IS_RETURN_BEAN";
    public static final String extraStart = "com.baidu.netdisk.extra.START";
    public static final String extraFsid = "com.baidu.netdisk.extra.FSID";
    public static final String extraPrimaryid = "com.baidu.netdisk.extra.PRIMARYID";
    public static final String extraUnzipExtra = "com.baidu.netdisk.extra.UNZIP_EXTRA";
    public static final String extraUnzipPassword = "com.baidu.netdisk.extra.UNZIP_PASSWORD";
    public static final String extraTopath = "com.baidu.netdisk.extra.TOPATH";
    /**
     * The keys from here down carry task details: its id, status, file size, file name, broadcast
     * type and copied size.
     */
    public static final String extraUnzipTaskId = "com.baidu.netdisk.extra.UNZIP_TASKID";
    public static final String extraUnzipTaskStatus = "com.baidu.netdisk.extra.UNZIP_TASK_STATUS";
    public static final String extraUnzipTaskFilesSize = "com.baidu.netdisk.extra.UNZIP_TASK_FILES_SIZE";
    public static final String extraUnzipFileName = "com.baidu.netdisk.extra.UNZIP_FILE_NAME";
    public static final String extraUnzipTaskBroadcastType = "com.baidu.netdisk.extra.UNZIP_TASK_BROADCAST_TYPE";
    public static final String extraUnzipCopySuccessFileSize = "com.baidu.netdisk.extra.UNZIP_COPY_SUCCESS_FILE_SIZE";
}
