package com.baidu.netdisk.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayReceiverTest {

    @Test
    public void panelReceiverKeepsTheSelectedFeedbackItemAndIgnoresAPlayWithoutFile() {
        VideoPlayerPanelFragment fragment = new VideoPlayerPanelFragment();
        assertTrue(fragment.mSelectReceiver instanceof VideoPlayReceiver);

        VideoFeedBackItemInfo item = new VideoFeedBackItemInfo(2, R.string.app_name);
        Intent select = new Intent("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT")
                .putExtra("com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE", item);
        fragment.mSelectReceiver.onReceive(RuntimeEnvironment.getApplication(), select);
        assertEquals(2, fragment.selectFeedBackItem.getType());

        // a play request without a file does nothing (the panel has no player view yet)
        fragment.mSelectReceiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY"));
        fragment.mSelectReceiver.onReceive(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, fragment.selectFeedBackItem.getType());
    }
}
