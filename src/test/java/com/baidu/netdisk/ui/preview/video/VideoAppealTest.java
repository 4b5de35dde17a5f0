package com.baidu.netdisk.ui.preview.video;

import static com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.CommonParamsProvider;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.ui.FileAppealActivity;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player's appeal option asks the cloud service (VideoAppealService, scheduler type 37) whether the video may be appealed, and the player shows the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class VideoAppealTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private CloudStore.Node video;

    @Before
    public void setUp() {
        video = cloud.account().putFile("/movies/trip.mp4", new byte[2048], "overwrite", 1700000000L);
        // what the application does at start
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        AppContext.context = cloud.context;
        RequestCommonParams.setCreator(new CommonParamsProvider());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IPermission.VIDEO_PLAY_PERMISSIONS);
        // the service's config turns the appeal option on
        ServerConfigKey.saveConfig("file_appeal", "{\"is_open_appeal_video\":true}", false);
    }

    @After
    public void tearDown() {
        ServerConfigKey.saveConfig("file_appeal", "", false);
        ((BaseApplication) cloud.context).setSchedulerService(null);
        BaseComponentManager.getInstance().registerActivityCallback(null);
        VideoPlayerActivity.mMediaSourceInfo = null;
    }

    /** Opens the video from the file list (source type 1), taps appeal and runs the appeal request until the answer is shown. */
    private VideoPlayerActivity appeal() throws Exception {
        MediaSourceInfo source = new MediaSourceInfo();
        source.mSourceType = 1;
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "serverPath", "fileName", "fsId", "size", "file_md5", "server_ctime"});
        cursor.addRow(new Object[]{0, video.path, video.name(), video.fsId, video.size, video.md5, video.ctime});
        source.mCursor = cursor;
        VideoPlayerActivity.mMediaSourceInfo = source;
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View option = activity.findViewById(R.id.video_tv_appeal);
        assertEquals(View.VISIBLE, option.getVisibility());
        option.performClick();
        assertTrue(activity.mProgressDialog.isShowing());
        for (long end = Waiting.deadline(); Waiting.before(end) && activity.mProgressDialog.isShowing(); ) {
            Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (request != null && request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 37) {
                Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.mProgressDialog.isShowing());
        return activity;
    }

    @Test
    public void anAppealIsRecordedAndOpensTheAppealPage() throws Exception {
        VideoPlayerActivity activity = appeal();

        assertTrue(cloud.server.calls.contains("POST /api/videoappeal/check"));
        assertEquals("video_play", cloud.account().videoAppeals.get(video.fsId));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileAppealActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("extra_url");
        assertTrue(url, url.contains("fsid=" + video.fsId) && url.endsWith("&ishasappeal=true"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoAppealedBeforeIsRefusedAndThePlayerSaysSo() throws Exception {
        cloud.account().videoAppeals.put(video.fsId, "video_play");

        VideoPlayerActivity activity = appeal();

        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.mPlayPanelFragment.mFeedbackView.getVisibility());
        assertTrue(texts(activity.mPlayPanelFragment.mFeedbackView)
                .contains(activity.getString(R.string.video_appeal_toast_hasCommit)));
    }
}
