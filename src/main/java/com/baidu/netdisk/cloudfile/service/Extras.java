/*
 * Defines string keys that name individual values, covering paths, file ids, list paging, task
 * types, property results, image merging and search options. Interface fields are implicitly
 * public static final. Two naming styles coexist: bare lowercase keys such as extra_data, and
 * package-prefixed ones. A value is found only when the code that stores it and the code that
 * reads it use the identical string, so the value, not the constant's name, is what must match.
 */
package com.baidu.netdisk.cloudfile.service;

public interface Extras {
    /**
     * These two keys carry no package prefix, so they stay usable only while no other code puts
     * the same key into the same container.
     */
    String EXTRA_DATA = "extra_data";
    String EXTRA_TYPE = "extra_type";
    String EXTRA_CATEGORY = "com.baidu.netdisk.EXTRA_CATEGORY";
    String EXTRA_DIRECTORY = "com.baidu.netdisk.EXTRA_DIRECTORY";
    String EXTRA_PATH = "com.baidu.netdisk.EXTRA_PATH";
    String EXTRA_TASK_TYPE = "com.baidu.netdisk.EXTRA_TASK_TYPE";
    String EXTRA_FILE_MANAGER_PROGRESS = "extra_file_manager_progress";
    String EXTRA_FILE_FSID = "com.baidu.netdisk.EXTRA_FILE_FSID";
    String EXTRA_FILE_PATH_EXIST = "com.baidu.netdisk.EXTRA_FILE_PATH_EXIST";
    String EXTRA_FILE_NAME = "com.baidu.netdisk.EXTRA_FILE_NAME";
    String EXTRA_IS_NOT_FORCE_REFRESH = "com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH";
    String EXTRA_LIST_START = "com.baidu.netdisk.EXTRA_LIST_START";
    String EXTRA_LIST_LIMIT = "com.baidu.netdisk.EXTRA_LIST_LIMIT";
    String EXTRA_FILEMANAGER_TASK_TYPE = "com.baidu.netdisk.EXTRA_FILEMANAGER_TASK_TYPE";
    String EXTRA_IS_NORE_NAME = "com.baidu.netdisk.EXTRA_IS_NORE_NAME";
    String EXTRA_IS_SHARE = "com.baidu.netdisk.EXTRA_IS_SHARE";
    String EXTRA_IS_OVERLAY = "com.baidu.netdisk.EXTRA_IS_OVERLAY";
    String EXTRA_DEST = "com.baidu.netdisk.EXTRA_DEST";
    String EXTRA_DIR_PATH_LIST = "com.baidu.netdisk.EXTRA_DIR_PATH_LIST";
    String EXTRA_DIR_PROPERTY = "com.baidu.netdisk.EXTRA_DIR_PROPERTY";
    String EXTRA_FID = "com.baidu.netdisk.EXTRA_FID";
    String EXTRA_FILE_BEAN = "com.baidu.netdisk.EXTRA_FILE_BEAN";
    String EXTRA_DIR_SIZE = "com.baidu.netdisk.EXTRA_DIR_SIZE";
    String EXTRA_NORMAL_PROPERTY_SUCCESS_PATH = "com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH";
    String EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT = "com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT";
    String EXTRA_CLOUD_IMAGE_MERGE_TYPE = "extra_cloud_image_merge_type";
    String EXTRA_DELETE_IMAGE_LIST = "extra_delete_image_list";
    /**
     * Start and end use separate keys, so both can sit in one container without one overwriting
     * the other.
     */
    String EXTRA_SERVICE_START = "extra_service_start";
    String EXTRA_SERVICE_END = "extra_service_end";
    String EXTRA_FILTER_DIR = "extra_filter_dir";
    String EXTRA_SEARCH_DIR = "extra_search_dir";
    String EXTRA_IS_LOCAL_SEARCH = "extra_is_local_search";
    String EXTRA_SHARE_DIRECTORY_ATTRIBUTE = "extra_share_directory_attribute";
}
