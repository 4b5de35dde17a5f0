package com.baidu.netdisk.ui.advertise;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The splash-ad screen copes with no ad: it closes by itself once its wait is over. */
@RunWith(RobolectricTestRunner.class)
public class FlashAdvertiseActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void withNoAdTheSplashClosesAfterItsWait() {
        ActivityController<FlashAdvertiseActivity> controller = Robolectric.buildActivity(FlashAdvertiseActivity.class).setup();
        FlashAdvertiseActivity splash = controller.get();
        assertNotNull(splash.mAdvertiseManager);
        // the splash itself is the FlashAdvertiseFragment the screen holds
        FlashAdvertiseFragment fragment = splash.mFlashAdvertiseFragment;
        assertTrue(fragment.isAdded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
    }
}
