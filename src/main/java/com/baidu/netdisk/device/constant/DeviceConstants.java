package com.baidu.netdisk.device.constant;

/**
 * 设备相关常量
 * 
 */
public class DeviceConstants {
    /**
     * 绑定标记位
     */
    public final static String bindKey = "dss_device_bind";
    /**
     * 是否有旧的设备uid
     */
    public final static String hasOldDevUidKey = "dss_device_has_old_devuid";
    /**
     * 传输列表更新时间
     */
    public final static String transferListMtimeKey = "push_transfer_list_mtime";
}
