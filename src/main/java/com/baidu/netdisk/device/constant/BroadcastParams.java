package com.baidu.netdisk.device.constant;

/**
 * 与设备连接有关的广播常量
 * 
 */
public interface BroadcastParams {
    /**
     * 连接状态发生变化的广播
     */
    public final static String actionConnectionChanged = "com.baidu.netdisk.ACTION_CONNECTION_CHANGED";
    /**
     * 新的连接状态
     */
    public final static String extraConnectionStatus = "extra_connection_status";
}
