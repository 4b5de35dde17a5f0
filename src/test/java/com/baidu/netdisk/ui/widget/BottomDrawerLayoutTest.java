package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The image detail drawer opens only while its listener allows it, tells it when it has opened or closed, and a tap above it closes it. */
@RunWith(RobolectricTestRunner.class)
public class BottomDrawerLayoutTest {

    @Test
    public void opensWhenAllowedAndClosesOnATapAboveIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomDrawerLayout layout = new BottomDrawerLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(400, 800));
        View drawer = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 200);
        params.gravity = android.view.Gravity.BOTTOM;
        layout.addView(drawer, params);
        activity.setContentView(layout, new FrameLayout.LayoutParams(400, 800));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        layout.setInitialState(BottomDrawerLayout.STATE_CLOSED);
        assertEquals(View.INVISIBLE, drawer.getVisibility());

        final boolean[] allowed = {false};
        final int[] events = {0, 0};
        layout.setDrawerListener(new BottomDrawerLayout.DrawerListener() {
            @Override
            public boolean canOpen() {
                return allowed[0];
            }

            @Override
            public void onOpened() {
                events[0]++;
            }

            @Override
            public void onClosed() {
                events[1]++;
            }
        });

        layout.openDrawer();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(layout.isOpened());

        allowed[0] = true;
        layout.openDrawer();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(layout.isOpened());
        assertEquals(1, events[0]);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(0f, drawer.getTranslationY(), 0f);

        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 100, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(layout.isOpened());
        assertEquals(1, events[1]);
        assertEquals(View.INVISIBLE, drawer.getVisibility());

        layout.setOpenable(false);
        layout.openDrawer();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(layout.isOpened());
    }
}
