package com.baidu.netdisk.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.base.CommonParamsProvider;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player screen opens a video of the signed-in account's cloud, through the app's pieces as its start sets them up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VideoPlayerActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(null);
        BaseComponentManager.getInstance().registerActivityCallback(null);
        VideoPlayerActivity.mMediaSourceInfo = null;
    }

    @Test
    public void theScreenOpensTheCloudVideo() {
        MediaSourceInfo source = new MediaSourceInfo();
        source.mSourceType = 6;
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "serverPath", "size", "fileName"});
        cursor.addRow(new Object[]{0, "/movies/trip.mp4", 2048L, "trip.mp4"});
        source.mCursor = cursor;
        VideoPlayerActivity.mMediaSourceInfo = source;
        // what the application does at start
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        AppContext.context = cloud.context;
        RequestCommonParams.setCreator(new CommonParamsProvider());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("trip.mp4", activity.mSource.getTitle());
        assertEquals(View.GONE, activity.mPlayPanelFragment.mVideoErrorView.getVisibility());
    }
}
