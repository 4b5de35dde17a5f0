package com.baidu.netdisk.videofeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.videofeed.detail.player.PlayerInitializerKt;
import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.VideoBottomControlView;
import com.baidu.netdisk.videofeed.detail.player.VideoView;
import com.baidu.netdisk.videofeed.detail.player.controller.BaseVideoController;
import com.baidu.netdisk.videofeed.detail.player.controller.OnStateChangeListener;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The feed's video view plays a video through its default player and render view, state by state. */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoViewTest {
    @Test
    public void playsAndPausesThroughTheDefaultPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = app;
        PlayerInitializerKt.initPlayer(app);
        VideoView<?> view = new VideoView<>(app);
        List<Integer> states = new ArrayList<>();
        view.addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onVideoWindowModeChanged(int mode) {
            }
        });
        VideoInfo info = new VideoInfo();
        info.setVid("v1");
        info.setUrl("https://media.invalid/feed/2.mp4");
        view.setVideoInfo(info);

        view.start("auto");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.toString(), states.contains(2));
        assertEquals(3, view.getCurrentPlayState());
        assertTrue(view.isPlaying());

        view.pause("user");
        assertEquals(4, view.getCurrentPlayState());
        assertTrue(view.mRenderView.getView().getParent() != null);
    }

    @Test
    public void controllerShowsProgressOnItsComponents() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = app;
        PlayerInitializerKt.initPlayer(app);
        BaseVideoController controller = new BaseVideoController(app) {
            @Override
            public int getLayoutId() {
                return 0;
            }
        };
        VideoBottomControlView bottom = new VideoBottomControlView(app);
        controller.addControlComponent(bottom);
        new VideoView<>(app).setVideoController(controller);

        controller.onProgressChange(15000, 60000);
        assertEquals("0:15", ((TextView) bottom.findViewById(R.id.tv_portrait_current_time)).getText().toString());
        assertEquals("1:00", ((TextView) bottom.findViewById(R.id.tv_portrait_end_time)).getText().toString());
        assertEquals(250, bottom.mPortraitProgress.getProgress());
    }
}
