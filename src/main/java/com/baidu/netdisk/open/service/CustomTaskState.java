package com.baidu.netdisk.open.service;

/**
 * 扩展状态
 *
 */
public interface CustomTaskState {

    /**
     * 是否正在等待WiFi
     */
    String IS_WAITING_FOR_WIFI = "is_waiting_for_wifi";

}
