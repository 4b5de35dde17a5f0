package com.baidu.netdisk.ui.webview;

/**
 * Interface for syncing cookies.
 */
public interface ICookiesSyncable {

    /**
     * Syncs cookies.
     *
     * @param params the value to sync cookies for.
     */
    void syncCookies(String params);
}
