package com.baidu.netdisk.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.preview.video.model.VideoMarks;
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark;
import com.baidu.netdisk.ui.preview.video.view.VideoMoreOperationView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoMarkViewsTest {

    @Test
    public void moreOperationPanelShowsWhileAnOptionIsVisibleAndPassesTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoMoreOperationView view = new VideoMoreOperationView(activity,
                Robolectric.buildAttributeSet().build());
        final boolean[] deleted = {false};
        view.setDeleteListener(v -> deleted[0] = true);

        view.showDelete();
        assertEquals(View.VISIBLE, view.getVisibility());
        view.findViewById(R.id.tv_delete).performClick();
        assertTrue(deleted[0]);

        view.showAppeal();
        view.hideDelete();
        assertEquals(View.VISIBLE, view.getVisibility());
        view.hideAppeal();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void nearMarkIsFoundOnlyAtOrAfterTheSecondWithinTheOffset() {
        VideoMarks marks = new VideoMarks(Arrays.asList(
                new VideoMark("00:01:05", "intro ends"), new VideoMark("00:10:00", "")));

        assertEquals("intro ends", marks.findNearSecond(63, 3).getDesc());
        assertNull(marks.findNearSecond(60, 3));
        assertNull(marks.findNearSecond(66, 3));
    }
}
