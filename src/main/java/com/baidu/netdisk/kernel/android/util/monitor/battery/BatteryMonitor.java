package com.baidu.netdisk.kernel.android.util.monitor.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 电池监控：充电连接/断开通知 PowerListener（按 tag 登记），电量变化通知 PowerChangedListener。
 * 有监听者时才注册系统广播，最后一个监听者移除后注销
 */
public final class BatteryMonitor {

    private static final String TAG = "BatteryMonitor";

    private static final Map<String, PowerListener> sPowerListeners = new LinkedHashMap<>();

    private static final List<PowerChangedListener> sPowerChangedListeners = new ArrayList<>();

    private static BroadcastReceiver sReceiver;

    private BatteryMonitor() {
    }

    public static synchronized void addPowerListener(String tag, PowerListener listener) {
        if (listener == null) {
            return;
        }
        sPowerListeners.put(tag, listener);
        updateReceiver();
    }

    public static synchronized void removePowerListener(String tag) {
        sPowerListeners.remove(tag);
        updateReceiver();
    }

    public static synchronized void registePowerChangedListener(PowerChangedListener listener) {
        if (listener == null || sPowerChangedListeners.contains(listener)) {
            return;
        }
        sPowerChangedListeners.add(listener);
        updateReceiver();
    }

    public static synchronized void unregistePowerChangedListener(PowerChangedListener listener) {
        sPowerChangedListeners.remove(listener);
        updateReceiver();
    }

    private static void updateReceiver() {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        boolean needed = !sPowerListeners.isEmpty() || !sPowerChangedListeners.isEmpty();
        if (needed && sReceiver == null) {
            sReceiver = new BatteryReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(sReceiver, filter);
        } else if (!needed && sReceiver != null) {
            try {
                context.unregisterReceiver(sReceiver);
            } catch (IllegalArgumentException e) {
                DebugLog.w(TAG, e.getMessage());
            }
            sReceiver = null;
        }
    }

    private static final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if (level < 0 || scale <= 0) {
                    return;
                }
                List<PowerChangedListener> listeners;
                synchronized (BatteryMonitor.class) {
                    listeners = new ArrayList<>(sPowerChangedListeners);
                }
                for (PowerChangedListener listener : listeners) {
                    listener.onPowerChanged(level * 100 / scale);
                }
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)
                    || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                boolean connected = Intent.ACTION_POWER_CONNECTED.equals(action);
                List<PowerListener> listeners;
                synchronized (BatteryMonitor.class) {
                    listeners = new ArrayList<>(sPowerListeners.values());
                }
                for (PowerListener listener : listeners) {
                    if (connected) {
                        listener.onPowerConnected();
                    } else {
                        listener.onPowerDisconnected();
                    }
                }
            }
        }
    }
}
