/*
 * Saves a non-empty client IP under the "client_ip" key of GlobalConfig, and writes and commits
 * only when it differs from the value already stored.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.text.TextUtils;

import com.baidu.netdisk.config.GlobalConfig;

/**
 * 保存clientip
 */
public class ClientIpSaver {
    public ClientIpSaver() {}

    public static void saveClientIp(String ip) {
        if (!TextUtils.isEmpty(ip)) {
            String clientIp = GlobalConfig.getInstance().getString("client_ip");
            if (!TextUtils.equals(clientIp, ip)) {
                GlobalConfig.getInstance().putString("client_ip", ip);
                GlobalConfig.getInstance().commit();
            }
        }
    }
}
