/*
 * Reports Wi-Fi detection as enabled according to the setting read through ConnectivityUtils on
 * each call.
 */
package com.baidu.netdisk.transfer.transmitter.wifisetting;

import com.baidu.netdisk.base.utils.ConnectivityUtils;

public class SettingsWiFiDetectionSwitcher implements IWiFiDetectionSwitcher {

    public static final String TAG = "SwitchWiFiDetectionBySettings";

    @Override
    public boolean isEnable() {
        return ConnectivityUtils.isWiFiDetectionEnabled();
    }
}
