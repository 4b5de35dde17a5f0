package com.baidu.netdisk.ui.preview.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile;
import com.baidu.netdisk.ui.preview.video.model.VideoMarks;
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark;
import com.baidu.netdisk.ui.preview.video.viewmodel.AVPlayConvertViewModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoToAudioViewsTest {

    private static final String NEW_KEY = "key_user_guide_video_to_audio_new";

    @Before
    public void openConfig() {
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetGuide() {
        PersonalConfig.getInstance().putBoolean(NEW_KEY, false);
        PersonalConfig.getInstance().release();
    }

    @Test
    public void entranceTagRunsTheChainNewThenFreeForLimitThenSvip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoToAudioEntranceView view = new VideoToAudioEntranceView(activity,
                Robolectric.buildAttributeSet().build());
        TextView tip = view.findViewById(R.id.tv_to_audio_tip);

        view.show(new VideoToAudioConfig("{\"free_for_limit_time\":true}"));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("NEW", tip.getText().toString());

        PersonalConfig.getInstance().putBoolean(NEW_KEY, true);
        view.show(new VideoToAudioConfig("{\"free_for_limit_time\":true}"));
        assertEquals("\u9650\u514d", tip.getText().toString());

        view.show(new VideoToAudioConfig("{\"free_for_limit_time\":false}"));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("SVIP", tip.getText().toString());
    }

    @Test
    public void entranceShowsOnlyForVideosLongerThanTheConfiguredMinutes() {
        AVPlayConvertViewModel model = new AVPlayConvertViewModel(RuntimeEnvironment.getApplication());
        // no server config: the switch is on and the minimum is 5 minutes
        assertFalse(model.showToAudioView(300));
        assertTrue(model.showToAudioView(301));
    }

    @Test
    @Config(qualifiers = "land")
    public void progressMarkShowsTheMarkNearThePositionAndVibratesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoProgressMarkView view = new VideoProgressMarkView(activity,
                Robolectric.buildAttributeSet().build());
        CloudVideoFile file = new CloudVideoFile("1",
                new VideoMarks(Collections.singletonList(new VideoMark("00:01:05", "intro ends"))));
        ArrayList<Integer> vibrated = new ArrayList<>();

        view.updateProgressMark(50, file, vibrated);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("intro ends", ((TextView) view.findViewById(R.id.mark_content)).getText().toString());
        assertEquals(Collections.singletonList(50), vibrated);

        view.updateProgressMark(20, file, vibrated);
        assertEquals(View.GONE, view.getVisibility());
    }
}
