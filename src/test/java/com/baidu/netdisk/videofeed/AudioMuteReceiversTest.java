package com.baidu.netdisk.videofeed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.videofeed.detail.player.manager.AudioMuteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed player's mute state follows the system volume and the headset, through the receivers it registers. */
@RunWith(RobolectricTestRunner.class)
public class AudioMuteReceiversTest {
    private Application app;
    private AudioManager audio;
    private final AudioMuteManager manager = AudioMuteManager.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = app;
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        manager.mAudioManager = audio;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        manager.bind();
    }

    @After
    public void tearDown() {
        manager.unBind();
    }

    private void volume(int v) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void headset(int state) {
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void volumeZeroMutesAndRaisingItUnmutes() {
        assertFalse(manager.isMuteActive());
        volume(0);
        assertTrue(manager.isMuteActive());
        volume(3);
        assertFalse(manager.isMuteActive());
    }

    @Test
    public void headsetUnmutesAndUnplugRestoresMute() {
        volume(0);
        headset(1);
        assertFalse(manager.isMuteActive());
        headset(0);
        assertTrue(manager.isMuteActive());
    }

    @Test
    public void unboundManagerIgnoresVolumeChanges() {
        manager.unBind();
        volume(0);
        assertFalse(manager.isMuteActive());
        manager.bind();
    }
}
