/*
 * Lets callback jobs mark a delivered file as notified, keyed by URL.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.open.FileInfo;

public interface DownloadListener2 {

    void setNotified(String key, FileInfo fileInfo);
}
