package com.baidu.netdisk.kernel.android.util.monitor.battery;

/**
 * 电源充电状态监听的接口
 */
public interface PowerListener {

    /**
     * power connected
     */
    public void onPowerConnected();

    /**
     * power disconnected
     */
    public void onPowerDisconnected();
}
