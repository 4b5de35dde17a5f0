package com.baidu.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player view without its native player: it opens, refuses to start a player, and keeps its states. */
@RunWith(RobolectricTestRunner.class)
public class VastViewTest {

    @Test
    public void withoutPlayerLibrariesNoPlayerIsCreated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VastView view = new VastView(activity);
        activity.setContentView(view);

        assertEquals(-1, view.initPlayer());
        assertNull(view.mMediaPlayer);
        // Still idle, so a later try is allowed and refused the same way.
        assertEquals(-1, view.initPlayer());
    }

    @Test
    public void playerErrorMovesTheViewToErrorAndIsHandled() {
        VastView view = new VastView(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(view.mErrorListener.onError(null, 1, 2));
        assertEquals(VastView.STATE_ERROR, view.mCurrentState);
    }
}
