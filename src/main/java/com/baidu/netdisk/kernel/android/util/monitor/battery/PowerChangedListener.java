package com.baidu.netdisk.kernel.android.util.monitor.battery;

/**
 * power level listener
 *
 */
public interface PowerChangedListener {

    /**
     * power level changed
     * @param level the power level
     */
    public void onPowerChanged(final int level);
}
