/*
 * Reports whether Wi-Fi detection should apply; each implementation picks the source.
 */
package com.baidu.netdisk.transfer.transmitter.wifisetting;

public interface IWiFiDetectionSwitcher {

    public boolean isEnable();
}
