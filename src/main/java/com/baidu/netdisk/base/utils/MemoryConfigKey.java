/*
 * Holds string key names for upload and download thread counts and a guide-display flag.
 */
package com.baidu.netdisk.base.utils;

public interface MemoryConfigKey {
    public static final String uploadTaskThreadCountKey = "key_upload_task_thread_count";

    public static final String downloadTaskThreadCountKey = "key_download_task_thread_count";

    public static final String isShowGuideKey = "key_is_show_guide";
}
