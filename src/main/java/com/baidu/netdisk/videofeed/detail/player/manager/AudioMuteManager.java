/*
 * Tracks whether music playback should count as muted, through one shared instance. The
 * constructor builds a runnable that reads the music stream volume and flips the mute flag when
 * the volume reaches or leaves zero. bind hands that runnable to VolumeWatcher and registers a
 * headset broadcast receiver, and unBind undoes both and clears the flag. setMute and isMuteActive
 * work on the same isMute field that the runnable updates.
 */
package com.baidu.netdisk.videofeed.detail.player.manager;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.baidu.netdisk.videofeed.detail.player.BbqHeadSetReceiver;
import com.baidu.netdisk.videofeed.detail.player.util.VolumeWatcher;
import com.baidu.netdisk.videofeed.detail.util.AppContextUtils;

/**
 * @Description: 声音静音管理器
 */
public class AudioMuteManager {
    // 是否被静音
    public boolean isMute;
    // 上一个音量
    public int lastVolume = -100;

    public AudioManager mAudioManager;
    public BbqHeadSetReceiver headsetReceiver;

    /**
     * The holder creates the instance when the holder class is first loaded, which happens on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        public static AudioMuteManager instance = new AudioMuteManager();

        public static AudioMuteManager getInstance() {
            return instance;
        }
    }

    public static AudioMuteManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private AudioMuteManager() {
        isMute = false;
        volumeListener = new Runnable() {
            @Override
            public void run() {
                // Does nothing when the constructor could not obtain the audio service.
                if (mAudioManager != null) {
                    //当前音量值
                    int volume = 0;
                    // If reading the volume throws, volume stays 0 and is handled as muted.
                    try {
                        volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 避免重复调用 如果音量没有改变不进行处理
                    if (lastVolume == volume) {
                        // Processing is skipped only when the volume is unchanged and the flag
                        // already matches it. lastVolume starts at -100, so the first reading is
                        // always processed. Example: lastVolume 5, volume 5 and isMute true still
                        // fall through and unmute.
                        if (volume == 0 && isMute) {
                            return;
                        }
                        if (volume > 0 && !isMute) {
                            return;
                        }
                    }
                    lastVolume = volume;
                    setMute(volume == 0, "system_volume_change");
                }
            }
        };

        try {
            mAudioManager = (AudioManager) AppContextUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 系统音量变化监听器
    public Runnable volumeListener;

    public void bind() {
        // 只对当前实例生效
        if ((this == getInstance())) {
            // The value returned by the registration becomes the starting mute state.
            isMute = VolumeWatcher.registerVolumeListener(AppContextUtils.getAppContext(), volumeListener);
            // 注册耳机广播
            registerReceiver();
        }
    }

    public void unBind() {
        unregisterReceiver();
        VolumeWatcher.unregisterVolumeListener(AppContextUtils.getAppContext());
        isMute = false;
    }

    /**
     * 注册耳机插拔广播
     */
    private void registerReceiver() {
        // The null check stops repeated bind calls from registering the receiver twice.
        // unregisterReceiver sets it back to null, so a later bind registers it again.
        if (headsetReceiver == null) {
            headsetReceiver = new BbqHeadSetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(Intent.ACTION_VOICE_COMMAND);
            AppContextUtils.getAppContext().registerReceiver(headsetReceiver, filter);
        }
    }

    /**
     * 解绑耳机广播
     */
    private void unregisterReceiver() {
        if (headsetReceiver != null) {
            AppContextUtils.getAppContext().unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * 设置静音状态
     */
    public void setMute(boolean isMute, String reason) {
        // Calls with the current state return early and leave the flag as it is.
        if (this.isMute == isMute) {
            return;
        }
        this.isMute = isMute;
    }

    public boolean isMuteActive() {
        return isMute;
    }
}
