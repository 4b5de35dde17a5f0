package com.baidu.fsg.face.liveness.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The liveness video's reading tips: the start tip goes and the tips move up, then the reader is told. */
@RunWith(RobolectricTestRunner.class)
public class LrcTipTextviewTest {

    @Test
    public void theTipAnimationHidesTheStartTipAndEndsWithTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        LrcTipTextview tips = new LrcTipTextview(activity);
        parent.addView(tips, new RelativeLayout.LayoutParams(-2, -2));
        activity.setContentView(parent);
        final boolean[] finished = new boolean[1];

        tips.startLrcTipAnim(() -> finished[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(3, tips.getChildCount());
        assertEquals(View.GONE, tips.getChildAt(0).getVisibility());
        assertTrue(finished[0]);
    }
}
