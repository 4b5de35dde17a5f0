package com.baidu.netdisk.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.uiframe.card.CommonCardInfo;
import com.baidu.netdisk.uiframe.cardimpl.CursorCardState;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;
import com.baidu.netdisk.base.CommonParamsProvider;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The player screen opens a video of the signed-in account's cloud and gets its play info, through the app's pieces as its start sets them up; its mark button opens the mark manager; its play list marks the video it moves on to; a super member's original quality fetches and plays the 1080 m3u8. */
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

    /** Opens the player on a cloud video of the account, after what the application does at start. */
    private VideoPlayerActivity openCloudVideo() throws Exception {
        return openCloudVideos("trip.mp4");
    }

    /** Opens the player on the first of the videos (in /movies); two or more make a play list. */
    private VideoPlayerActivity openCloudVideos(String... names) throws Exception {
        MediaSourceInfo source = new MediaSourceInfo();
        source.mSourceType = 6;
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "serverPath", "size", "fileName"});
        List<CloudFile> files = new ArrayList<>();
        for (String name : names) {
            cloud.account().putFile("/movies/" + name, new byte[2048], "overwrite", 1700000000L);
            cursor.addRow(new Object[]{files.size(), "/movies/" + name, 2048L, name});
            files.add(new CloudFile(name, 0, 2048L, "/movies/" + name, null, null));
        }
        source.mCursor = cursor;
        source.cloudFiles = names.length > 1 ? files : null;
        VideoPlayerActivity.mMediaSourceInfo = source;
        // what the application does at start
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        AppContext.context = cloud.context;
        RequestCommonParams.setCreator(new CommonParamsProvider());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        // the user has let the app read the storage (else the screen asks and closes)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(IPermission.VIDEO_PLAY_PERMISSIONS);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theScreenOpensTheCloudVideo() throws Exception {
        VideoPlayerActivity activity = openCloudVideo();
        assertEquals("trip.mp4", activity.mSource.getTitle());
        // the play-info and video-ad requests (service type 20) go to the app's scheduler service, which
        // Robolectric starts only when handed the intent; the account's other requests are left
        VideoPlayerPresenter presenter = activity.mPlayPanelFragment.mVideoPlayerPresenter;
        runRequests(20, () -> presenter.videoInfo != null);
        assertTrue(presenter.videoInfo.getDlink(), presenter.videoInfo.getDlink().contains("method=download"));
        assertEquals(View.GONE, activity.mPlayPanelFragment.mVideoErrorView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoVideoToPlayTheScreenCloses() throws Exception {
        VideoPlayerActivity activity = openCloudVideos();
        assertTrue(activity.isFinishing());
    }

    /** Runs the requests of the service type that the app starts until done holds (or the wait ends). */
    private static void runRequests(int type, BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (request != null && request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == type) {
                Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The player on the cloud video, once it has its play info and plays the smooth quality the user picked. */
    private VideoPlayerActivity playingInSmoothQuality() throws Exception {
        VideoPlayerActivity activity = openCloudVideo();
        VideoPlayerPresenter presenter = activity.mPlayPanelFragment.mVideoPlayerPresenter;
        runRequests(20, () -> presenter.videoInfo != null);
        // the player (a stand-in that prepares nothing) is told its view is ready
        activity.mPlayPanelFragment.switch2Smooth();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.smoothVastView.mPreparedListener.onPrepared(presenter.smoothVastView.mMediaPlayer);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void backToOriginalQualityASuperMemberCachesThe1080PlaylistOfTheVideoAndPlaysIt() throws Exception {
        VideoPlayerActivity activity = playingInSmoothQuality();
        VideoPlayerPresenter presenter = activity.mPlayPanelFragment.mVideoPlayerPresenter;
        // the account is a super member (set here: the membership stand-in answers unpaid), so going
        // back to the original quality fetches the 1080 m3u8 (service type 48), not cached yet
        int level = AccountPrivilegeManager.getLevel();
        AccountPrivilegeManager.setIdentityLevel(2);
        try {
            File cached = new File(VideoCacheManager.getInstance().getCachePath(cloud.account().get("/movies/trip.mp4").md5));
            cached.getParentFile().mkdirs();
            cached.delete();
            activity.mPlayPanelFragment.switch2Original();
            runRequests(48, () -> cached.getPath().equals(presenter.videoInfo.getLocalPath()));

            String playlist = new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8);
            // the playlist the stand-in built for the stored video, kept as the player's muted local source
            assertTrue(playlist, playlist.startsWith("#EXTM3U\n") && playlist.contains("#EXT-X-BYTERANGE:2048@0\n")
                    && playlist.endsWith("#EXT-X-ENDLIST\n"));
            assertTrue(presenter.videoInfo.isMuted());
        } finally {
            AccountPrivilegeManager.setIdentityLevel(level);
        }
    }

    /** The cards of the play list (the selection panel's list), by path, with whether each shows as playing. */
    private static Map<String, Boolean> playingCards(View panel) {
        Map<String, Boolean> cards = new HashMap<>();
        List<View> views = new ArrayList<>(Collections.singletonList(panel));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CommonListAdapter) {
                for (Object card : (List<?>) ((CommonListAdapter) ((RecyclerView) view).getAdapter()).getListData()) {
                    if (((CommonCardInfo) card).getData() instanceof CursorCardState) {
                        CursorCardState state = (CursorCardState) ((CommonCardInfo) card).getData();
                        cards.put(state.cursorItem.mCloudFile.getFilePath(), state.loaded);
                    }
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return cards;
    }

    @Test
    public void thePlayListMarksTheVideoThePlayerMovesOnTo() throws Exception {
        VideoPlayerActivity activity = openCloudVideos("a.mp4", "b.mp4");
        activity.showRightSelectionInfo(true);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.findViewById(R.id.video_right_bar_selection);
        assertEquals(Boolean.TRUE, playingCards(panel).get("/movies/a.mp4"));

        // the player moves on: its change-play broadcast reaches the list's PlayChangeReceiver
        activity.sourceDataChange();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Boolean> cards = playingCards(panel);
        assertEquals(Boolean.FALSE, cards.get("/movies/a.mp4"));
        assertEquals(Boolean.TRUE, cards.get("/movies/b.mp4"));
    }

    @Test
    public void theMarkButtonOpensTheMarkManagerWhichShowsItsGuideAndCloses() throws Exception {
        VideoPlayerActivity activity = openCloudVideo();
        activity.mPlayPanelFragment.getView().findViewById(R.id.fix_point_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        VideoMarkManagerFragment marks = (VideoMarkManagerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("VideoMarkManagerFragment");
        assertTrue(marks.isShowing());
        // the video has no marks yet: the guide shows
        assertEquals(View.VISIBLE, marks.getView().findViewById(R.id.mark_guide).getVisibility());
        marks.getView().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(marks.isShowing());
    }

    @Test
    public void listeningToTheVideoShowsItsPictureBehindTheDiscAlsoAfterTurningTheScreen() throws Exception {
        VideoPlayerActivity activity = playingInSmoothQuality();
        VideoPlayerPresenter presenter = activity.mPlayPanelFragment.mVideoPlayerPresenter;
        View turn = activity.mPlayPanelFragment.getView().findViewById(R.id.switch_orientation_btn);
        turn.performClick();
        // what the video-to-audio tip's switch does; the player (a stand-in that prepares nothing)
        // then says, as its prepared listener does, that the audio is ready
        activity.mPlayPanelFragment.changePlayType(VideoPlayType.AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.audioVastView.getVastViewCallback().onProgressChanged(presenter.audioVastView.getId());
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayView audio = activity.mPlayPanelFragment.mAudioPlayView;
        assertNotNull(((ImageView) audio.findViewById(R.id.iv_background)).getDrawable());

        turn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) audio.findViewById(R.id.iv_background)).getDrawable());
    }
}
