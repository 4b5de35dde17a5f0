/*
 * Holds one shared receiver and one static callback for media volume changes.
 * registerVolumeListener stores the callback and registers the receiver, VolumeReceiver runs that
 * callback on each change, and unregisterVolumeListener detaches the receiver and clears the
 * callback.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

public class VolumeWatcher {
    public static BroadcastReceiver receiver = new VolumeReceiver();

    public static Runnable callback;

    public VolumeWatcher() {
    }

    public static Runnable getCallback() {
        return callback;
    }

    /**
     * 注册音量变化广播，返回当前媒体音量是否为 0。
     */
    public static boolean registerVolumeListener(Context context, Runnable callback) {
        // The callback is stored before registering, so a broadcast arriving right after
        // registration finds it; a second call replaces the earlier callback for everyone.
        VolumeWatcher.callback = callback;
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.setPriority(-1);
        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().
                getSystemService(Context.AUDIO_SERVICE);
        try {
            // Returns true only when the music stream is at volume 0; any failure reads as not
            // muted.
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void unregisterVolumeListener(Context context) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when unregistering throws, so a stray broadcast after this call runs
        // nothing.
        callback = null;
    }
}
