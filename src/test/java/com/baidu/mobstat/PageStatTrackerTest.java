package com.baidu.mobstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageStatTrackerTest {

    @Test
    public void resumeAndPauseRecordThePageAndTheTouchPoint() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageStatTracker tracker = PageStatTracker.getInstance();
        tracker.setAppKey("key");

        tracker.onActivityResume(activity);
        assertTrue(activity.getWindow().getCallback() instanceof CallbackWrapper);
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getCallback().dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 12f, 34f, 0));
        tracker.onActivityPause(activity);

        assertEquals(12f, tracker.getTouchPoint().x, 0f);
        assertFalse(activity.getWindow().getCallback() instanceof CallbackWrapper);
        List<String> lines = Files.readAllLines(StatSender.getLogFile(activity).toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        assertEquals("page_start", new JSONObject(lines.get(0)).getString("kind"));
        JSONObject end = new JSONObject(lines.get(1));
        assertEquals(Activity.class.getName(), end.getString("name"));
        assertTrue(end.getLong("duration") >= 0);
    }
}
