package com.baidu.netdisk.device.constant;

/**
 * 设备标识常量
 * 
 */
public class DeviceIdentityKeys {
    /**
     * 设备id
     */
    public final static String deviceIdKey = "dss_device_id";
    /**
     * 设备token
     */
    public final static String deviceTokenKey = "dss_device_token";
}
