package com.baidu.netdisk.filenum.service;

/**
 * Action描述表
 */
public interface Actions {
    /**
     * 扫描文件数量
     */
    String ACTION_SCAN_FILE_NUMBER = "com.baidu.netdisk.action_scan_file_number";
}
