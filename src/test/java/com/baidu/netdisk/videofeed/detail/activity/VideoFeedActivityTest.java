package com.baidu.netdisk.videofeed.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.videofeed.R;
import com.baidu.ubc.MazuLogger;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.baidu.netdisk.videofeed.detail.base.BaseViewPager2;
import com.baidu.netdisk.videofeed.detail.player.PlayerInitializerKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The video feed screen asks the feed service for videos and pages through them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VideoFeedActivityTest {
    private CloudServer server;
    private Class<? extends Service> schedulerService;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        // the scheduler service that the app names at its start (the feed's cookie work sends
        // statistics to it); not one an earlier test may have left
        schedulerService = BaseApplication.getSchedulerService();
        ((BaseApplication) RuntimeEnvironment.getApplication()).setSchedulerService(Service.class);
        // skinning is off, as at start (another test may have left it on)
        ThemeSkinUtils.setSkinEnabled(false);
        // what the application does at start
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        PlayerInitializerKt.initPlayer(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        TestAccount.signIn("1001", "bduss-1001", "alice");
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
        server.stop();
        ((BaseApplication) RuntimeEnvironment.getApplication()).setSchedulerService(schedulerService);
        // the feed's events started the statistics engine with this test's context: drop it
        Field engine = MazuLogger.class.getDeclaredField("sInstance");
        engine.setAccessible(true);
        engine.set(null, null);
    }

    private static Map<String, Object> video(String vid, String title) {
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("key", "sd");
        url.put("url", "http://127.0.0.1/" + vid + ".mp4");
        Map<String, Object> clarity = new LinkedHashMap<>();
        clarity.put("h264", "sd");
        Map<String, Object> play = new LinkedHashMap<>();
        play.put("h264", Collections.singletonList(url));
        play.put("default_clarity", clarity);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("id", vid);
        content.put("vid", vid);
        content.put("title", title);
        content.put("duration", 30);
        content.put("play_info", play);
        return content;
    }

    @Test
    public void theFeedShowsTheVideosTheServiceSends() throws Exception {
        server.store().feedVideos.add(video("v1", "Sunrise over the bay"));
        server.store().feedVideos.add(video("v2", "City at night"));

        ActivityController<VideoFeedActivity> controller = Robolectric.buildActivity(VideoFeedActivity.class).setup();
        VideoFeedActivity activity = controller.get();
        BaseViewPager2 pager = activity.findViewById(R.id.view_pager);
        RecyclerView list = pager.getRecyclerView();
        for (long end = Waiting.deadline(); Waiting.before(end)
                && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // the two videos, then the loading footer that asks for the next page
        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.video_top_title_tv);
        assertEquals("Sunrise over the bay", title.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmptyFeedSaysThereAreNoMoreVideos() throws Exception {
        ActivityController<VideoFeedActivity> controller = Robolectric.buildActivity(VideoFeedActivity.class).setup();
        View error = controller.get().findViewById(R.id.fragment_error_view);
        for (long end = Waiting.deadline(); Waiting.before(end) && error.getVisibility() != View.VISIBLE; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(View.VISIBLE, error.getVisibility());
        TextView message = error.findViewById(R.id.errorview_desc);
        assertEquals(controller.get().getString(R.string.no_more_data_error), message.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tappingMoreOnAnEmptyFeedSelectsNoVideo() throws Exception {
        ActivityController<VideoFeedActivity> controller = Robolectric.buildActivity(VideoFeedActivity.class).setup();
        View error = controller.get().findViewById(R.id.fragment_error_view);
        for (long end = Waiting.deadline(); Waiting.before(end) && error.getVisibility() != View.VISIBLE; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        BaseViewPager2 pager = controller.get().findViewById(R.id.view_pager);

        // the share button asks for the current video; with none shown, nothing becomes selected
        controller.get().findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RecyclerView.NO_POSITION, pager.mAdapter.getCurSelectedItem());
        controller.pause().stop().destroy();
    }
}
