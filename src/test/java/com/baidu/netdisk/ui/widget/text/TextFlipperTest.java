package com.baidu.netdisk.ui.widget.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextFlipperTest {

    private static String shown(TextFlipper flipper) {
        return ((TextView) flipper.getCurrentView()).getText().toString();
    }

    @Test
    public void flipsItsTextsAndPausesWhileTheScreenIsOff() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        TextFlipper flipper = new TextFlipper(activity);
        activity.setContentView(flipper);
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper();
        // Robolectric leaves the window hidden; the flipper is told it is shown, as the host does
        flipper.onWindowVisibilityChanged(View.VISIBLE);
        flipper.setTextList(Arrays.<CharSequence>asList("one", "two", "three"));
        assertEquals("one", shown(flipper));

        ShadowLooper.idleMainLooper(TextFlipper.DEFAULT_INTERVAL, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, flipper.mCurrentId);

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertFalse(flipper.mRunning);
        ShadowLooper.idleMainLooper(TextFlipper.DEFAULT_INTERVAL * 2, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, flipper.mCurrentId);

        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertTrue(flipper.mRunning);
        assertEquals(2, flipper.mCurrentId);
    }
}
