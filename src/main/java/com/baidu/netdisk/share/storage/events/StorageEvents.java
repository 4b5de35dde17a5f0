/*
 * Declares two public string constants only; the class has no methods or state.
 */
package com.baidu.netdisk.share.storage.events;

public class StorageEvents {
    public static final String OFFLINE_PRIVILEGE_SUCCESS = "IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS";
    public static final String REST_TASK_LIST_SUCCESS = "list_rest_task_success";
}
