/*
 * Defines string constants that identify requested operations, from deletion, search and file
 * metadata lookups to quota, directory listing, recycle bin, album and image actions. Interface
 * fields are implicitly public static final, so any class can read them directly or by
 * implementing the interface. Every value is distinct, which lets code that receives one tell the
 * operations apart by plain string comparison.
 */
package com.baidu.netdisk.cloudfile.service;

public interface Actions {
    String ACTION_DELETE = "com.baidu.netdisk.ACTION_DELETE";
    String ACTION_SEARCH = "com.baidu.netdisk.ACTION_SEARCH";
    String ACTION_GET_FILEMETA = "com.baidu.netdisk.ACTION_GET_FILEMETA";
    String ACTION_GET_FILEMETA_BY_ID = "com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID";
    String ACTION_GET_FILEMETAS_BY_IDS = "com.baidu.netdisk.ACTION_GET_FILEMETAS_BY_IDS";
    String ACTION_GET_FILE_META_INSERT_DB = "com.baidu.netdisk.ACTION_GET_FILE_META_INSERT_DB";
    String ACTION_CREATE_TASK = "com.baidu.netdisk.ACTION_CREATE_TASK";
    /**
     * Code that matches on this value compares this exact string, which is spelled differently
     * from the constant's name; referring to the constant keeps senders and receivers in step.
     */
    String ACTION_GET_VIDEO_PCS_RESOLUTION = "com.baidu.netdisk.ACTION_GETVIDEO_PCS_RESULOTION";
    String ACTION_GET_FREE_QUOTA = "com.baidu.netdisk.ACTION_GET_FREE_QUOTA";
    String ACTION_QUERY_ACTIVITY = "com.baidu.netdisk.ACTION_QUERY_ACTIVITY";
    String ACTION_DIFF = "com.baidu.netdisk.ACTION_DIFF";
    /**
     * Has its own value separate from ACTION_DIFF, so the two can be routed to different handling.
     */
    String ACTION_DIFF_NO_FREQUENCY_CTRL = "com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL";
    String ACTION_SEARCH_DIFF = "com.baidu.netdisk.ACTION_SEARCH_DIFF";
    String ACTION_GET_QUOTA = "com.baidu.netdisk.ACTION_GET_QUOTA";
    String ACTION_CREATE_DIRECTORY = "com.baidu.netdisk.ACTION_CREATE_DIRECTORY";
    String ACTION_GET_DIRECTORY_FILE_LIST = "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST";
    String ACTION_GET_CATEGORY_FILE_LIST = "com.baidu.netdisk.ACTION_GET_CATEGORY_FILE_LIST";
    String ACTION_FILE_PATH_EXISTS = "com.baidu.netdisk.ACTION_FILE_PATH_EXISTS";
    String ACTION_GET_RECYCLE_BIN_FILE_LIST = "com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST";
    String ACTION_CLEAR_RECYCLE_BIN = "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN";
    String ACTION_CHECK_SPACE_RECYCLED = "com.baidu.netdisk.ACTION_CHECK_SPACE_RECYCLED";
    String ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT = "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT";
    /**
     * These three values are lowercase after the package prefix; string comparison is
     * case-sensitive, so they match only exactly as written.
     */
    String ACTION_SET_ALBUM_PROPERTY = "com.baidu.netdisk.action_set_album_property";
    String ACTION_QUERY_ALBUM_CONFIGURE = "com.baidu.netdisk.action_query_album_configure";
    String ACTION_MERGE_CLOUD_IMAGE = "com.baidu.netdisk.action_merge_cloud_image";
    String ACTION_DELETE_IMAGE = "com.baidu.netdisk.ACTION_DELETE_IMAGE";
    String ACTION_QUERY_QUOTA_OVERRUN_INFO = "com.baidu.netdisk.ACTION_QUERY_QUOTA_OVERRUN_INFO";
    String ACTION_SEARCH_TERMS = "com.baidu.netdisk.ACTION_SEARCH_TERMS";
    String ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS = "com.baidu.netdisk.ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS";
}
