/*
 * Runs whatever Runnable VolumeWatcher currently holds each time the system volume-change
 * broadcast arrives, and does nothing while no callback is stored.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 音量变化时执行 VolumeWatcher 中登记的回调。
 */
public final class VolumeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
            if (VolumeWatcher.getCallback() != null) {

                VolumeWatcher.getCallback().run();

            }
        }
    }
}
