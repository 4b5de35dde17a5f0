package com.baidu.netdisk.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.os.Looper;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The vertical player hands the video's link to the player view. The vast player is native and
 * not in this build, so no picture plays: the view keeps the source it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VerticalVideoPlayerActivityTest {
    private ActivityController<VerticalVideoPlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        VerticalVideoPlayerActivity.mMediaSourceInfo = null;
    }

    private VerticalVideoPlayerActivity open(String dlink) {
        MediaSourceInfo source = new MediaSourceInfo();
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "dlink"});
        cursor.addRow(new Object[]{0, dlink});
        source.mCursor = cursor;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalVideoPlayerActivity.startVerticalVideoPlayerActivity(host, source);
        controller = Robolectric.buildActivity(VerticalVideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void theScreenHandsTheVideoLinkToThePlayer() {
        VerticalVideoPlayerActivity activity = open("http://127.0.0.1/v/clip.mp4");

        assertEquals("http://127.0.0.1/v/clip.mp4", activity.mFragment.mVastView.mFilePath);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void losingTheAudioFocusClosesTheScreen() {
        VerticalVideoPlayerActivity activity = open("http://127.0.0.1/v/clip.mp4");

        activity.mFragment.mVerticalVideoPlayerPresenter.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(activity.isFinishing());
    }
}
