/*
 * Detects mount and unmount broadcasts for device storage and tells a listener whether the SD card
 * or the internal storage changed. The constructor registers the receiver right away, and it stays
 * registered until unregisterMonitor is called. Each broadcast's data path is compared with the
 * paths held by a StorageHelper, and that helper is refreshed whenever a volume is mounted.
 */
package com.baidu.netdisk.kernel.android.util.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.storage.StorageHelper;

/**
 * catch the mount and unmount event of device storage
 * 
 */
public class StorageStatusMonitor extends BroadcastReceiver {

    /**
     * tag
     */
    public static final String TAG = "StorageStatusMonitor";

    /**
     * callback interface when storage state changed
     */
    public interface StateChangeListener {
        void onSdCardStateChanged();

        void onInternalStorageStateChanged();
    }

    /**
     * manage the storage status
     */
    public StorageHelper mDeviceStorageManager;

    /**
     * state changed callback
     */
    public StateChangeListener mStorageStateChangeCallback;

    /**
     * constructor
     * 
     * @param context context
     * @param callback listener
     */
    public StorageStatusMonitor(Context context, StateChangeListener callback) {
        mDeviceStorageManager = StorageHelper.getInstance(context);
        mStorageStateChangeCallback = callback;
        registerMonitor(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "intent.getAction()= " + intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)
                || intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
                // On a mount the helper is refreshed first, so the comparisons below use paths
                // read after the new volume appeared. An unmount keeps the previous instance,
                // whose paths still name the removed volume.
                mDeviceStorageManager = StorageHelper.refreshInstance(context);
            }
            // The data path is checked against the SD card path before the internal storage path.
            // A path equal to neither is ignored, so other volumes raise no callback.
            if (intent.getData().getPath().equals(mDeviceStorageManager.getSdCardPath())) {
                DebugLog.i(TAG, "SD card state changed");
                // This check covers a callback passed in as null and one already cleared by
                // unregisterMonitor.
                if (mStorageStateChangeCallback != null) {
                    mStorageStateChangeCallback.onSdCardStateChanged();
                }
            } else if (intent.getData().getPath().equals(mDeviceStorageManager.getInternalStoragePath())) {
                DebugLog.i(TAG, "internal storage state changed");
                if (mStorageStateChangeCallback != null) {
                    mStorageStateChangeCallback.onInternalStorageStateChanged();
                }
            }
        }

    }

    /**
     * regist receiver
     * 
     * @param context context
     */
    private void registerMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount intents carry a file URI, and an IntentFilter with no data scheme does not
        // match intents that have data, so without this line onReceive would not fire.
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
    }

    public void unregisterMonitor(Context context){
        // The context given here must be one the receiver was registered on. Clearing the callback
        // afterwards stops any further notification through this instance.
        context.unregisterReceiver(this);
        mStorageStateChangeCallback = null;
    }

    /**
     * does nothing
     */
    public void onDestroy() {
    }
}
