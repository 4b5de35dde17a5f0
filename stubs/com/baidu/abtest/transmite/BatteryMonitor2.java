/*
 * Stand-in for the AB-test SDK's battery watcher: reads the sticky battery broadcast.
 */
package com.baidu.abtest.transmite;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryMonitor2 {
    private static final BatteryMonitor2 INSTANCE = new BatteryMonitor2();
    private static final int LOW_BATTERY_PERCENT = 15;

    private Context context;
    private volatile boolean enabled = true;

    private BatteryMonitor2() {
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static BatteryMonitor2 getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private Intent batteryStatus() {
        return context == null ? null
                : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public boolean isCharging() {
        Intent status = batteryStatus();
        if (status == null) {
            return false;
        }
        int plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        return plugged != 0;
    }

    public boolean isLowBattery() {
        Intent status = batteryStatus();
        if (status == null) {
            return false;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level >= 0 && scale > 0 && level * 100 / scale < LOW_BATTERY_PERCENT;
    }
}
