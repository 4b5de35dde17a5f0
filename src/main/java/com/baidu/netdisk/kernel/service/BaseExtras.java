package com.baidu.netdisk.kernel.service;

/**
 * Intent and result-Bundle keys shared by every scheduler service; each service's Extras adds
 * its own.
 */
public interface BaseExtras {
    String BDUSS = "com.baidu.netdisk.extra.BDUSS";
    String UID = "com.baidu.netdisk.extra.UID";
    String RESULT_RECEIVER = "com.baidu.netdisk.extra.RESULT_RECEIVER";
    String ERROR = "com.baidu.netdisk.ERROR";
    String RESULT = "com.baidu.netdisk.RESULT";
}
