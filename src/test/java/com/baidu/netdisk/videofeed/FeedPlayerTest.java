package com.baidu.netdisk.videofeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.netdisk.videofeed.detail.player.AbstractPlayer;
import com.baidu.netdisk.videofeed.detail.player.PlayerInitializerKt;
import com.baidu.netdisk.videofeed.detail.player.impl.bd.BdPlayerBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The feed's player plays a source through the player SDK and tells its listener each step. */
@RunWith(RobolectricTestRunner.class)
public class FeedPlayerTest {
    private final List<String> events = new ArrayList<>();
    private AbstractPlayer player;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerInitializerKt.initPlayer(app);
        player = BdPlayerBase.create().createPlayer(app);
        player.setEventListener((AbstractPlayer.PlayerEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AbstractPlayer.PlayerEventListener.class},
                (proxy, method, args) -> events.add(method.getName())));
        player.initPlayer();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsSeeksPausesAndStops() {
        player.setUrl("https://media.invalid/feed/1.mp4");
        player.prepareAsync();
        idle();
        assertTrue(events.contains("onPrepared"));

        player.start();
        idle();
        assertTrue(events.contains("onStart"));
        assertTrue(player.isPlaying());

        player.seekTo(5000);
        idle();
        assertTrue(events.contains("onSeekComplete"));
        assertTrue(player.getCurrentPosition() >= 5000);

        player.pause();
        assertEquals("onPause", events.get(events.size() - 1));
        assertFalse(player.isPlaying());

        player.release();
        assertEquals("onStop", events.get(events.size() - 1));
    }

    @Test
    public void sourceMissingReachesListenerAsError() {
        player.prepareAsync();
        idle();
        assertTrue(events.contains("onError"));
        assertFalse(events.contains("onPrepared"));
    }
}
