package com.baidu.netdisk.ui.widget.staterecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetdiskPullToRefreshLayoutTest {
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void pullingPastTheHeaderRefreshesAndPushingPastTheFooterLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetdiskPullToRefreshLayout layout = new NetdiskPullToRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        layout.setPullListener(new NetdiskPullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh() {
                calls.append("refresh;");
            }

            @Override
            public void onLoadMore() {
                calls.append("more;");
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });
        ShadowLooper.idleMainLooper();

        drag(layout, 100, 110, 130);
        assertEquals("a short pull springs back", "", calls.toString());

        drag(layout, 100, 110, 400);
        assertEquals("refresh;", calls.toString());
        layout.stopLoading();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        drag(layout, 400, 390, 100);
        assertEquals("refresh;more;", calls.toString());
    }

    private static void drag(View view, float from, float start, float to) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, start, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, to, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
