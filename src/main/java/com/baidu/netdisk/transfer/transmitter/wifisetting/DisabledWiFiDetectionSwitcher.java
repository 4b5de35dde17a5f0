package com.baidu.netdisk.transfer.transmitter.wifisetting;

/**
 * Switcher used to disable Wi-Fi detection
 */
public class DisabledWiFiDetectionSwitcher implements IWiFiDetectionSwitcher {

    public static final String TAG = "DisableWiFiDetection";

    @Override
    public boolean isEnable() {
        // Always false, so Wi-Fi detection stays off whatever the settings.
        return false;
    }
}
