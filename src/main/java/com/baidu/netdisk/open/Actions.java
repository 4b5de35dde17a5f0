/*
 * String constants naming the action for each operation: upload, download, preview, three query
 * actions, fetching a dlink and synchronize. As interface fields they are implicitly public static
 * final compile-time constants.
 */
package com.baidu.netdisk.open;

public interface Actions {
    String UPLOAD_ACTION                = "com.baidu.netdisk.action.UPLOAD";
    String DOWNLOAD_ACTION              = "com.baidu.netdisk.action.DOWNLOAD";
    String PREVIEW_ACTION               = "com.baidu.netdisk.action.PREVIEW";
    String QUERY_PREVIEW_ACTION         = "com.baidu.netdisk.action.QUERY_PREVIEW";
    String QUERY_DOWNLOAD_ACTION        = "com.baidu.netdisk.action.QUERY_DOWNLOAD";
    String QUERY_UPLOAD_ACTION          = "com.baidu.netdisk.action.QUERY_UPLOAD";
    String GET_DLINK_ACTION             = "com.baidu.netdisk.action.GET_DLINK";
    String SYNCHRONIZE_ACTION           = "com.baidu.netdisk.action.SYNCHRONIZE";
}
