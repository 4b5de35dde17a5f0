package com.baidu.netdisk.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.businessplatform.service.BusinessServiceTest;
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileTabTest;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity;
import com.baidu.netdisk.ui.preview.video.VideoPlayerPanelFragment;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Files of the file tab open in their previews, as the program runs them: a video's player gets its link (or shows why it has none), an image's footer deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class FileTabPreviewTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();

    /** Runs the main thread and each service the app starts (created once, then given the intent) until done holds. */
    private void run(BooleanSupplier done) throws Exception {
        Application app = (Application) cloud.context;
        boolean held = false;
        for (long end = Waiting.deadline(); Waiting.before(end) && !(held = done.getAsBoolean()); ) {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                if (!services.containsKey(type)) {
                    services.put(type, Robolectric.buildService(type, intent).create());
                }
                services.get(type).withIntent(intent).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(held);
    }

    /** Opens the file tab, waits for its one row, taps it and gives the screen of the given class that the tap started. */
    private Intent tapTheOneFile(Class<?> screen) throws Exception {
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        NetdiskFileFragment list = (NetdiskFileFragment) tab.getDefaultFragment();
        run(() -> {
            if (list.mUri != null) {
                cloud.context.getContentResolver().notifyChange(list.mUri, null, false);
            }
            return list.mCursorAdapter != null && list.mCursorAdapter.getCount() == 1;
        });
        list.mCursorAdapter.getView(0, null, list.mListView);
        list.mListView.performItemClick(null, list.mListView.getHeaderViewsCount(), 0);
        Intent[] started = {null};
        run(() -> (started[0] = shadowOf((Application) cloud.context).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(screen.getName()));
        return started[0];
    }

    /** Opens the player for the intent that the tap started, with the storage permission given (else the screen asks and closes). */
    private VideoPlayerPanelFragment openPlayer(Intent player) {
        shadowOf((Application) cloud.context).grantPermissions(IPermission.VIDEO_PLAY_PERMISSIONS);
        return Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get().mPlayPanelFragment;
    }

    @Test
    public void aCloudVideoTappedInTheFileTabPlaysFromItsLink() throws Exception {
        cloud.account().putFile("/kayak.mp4", new byte[1536 * 1024], "fail", System.currentTimeMillis() / 1000);
        Intent player = tapTheOneFile(VideoPlayerActivity.class);
        // on Wi-Fi: an online video starts without the mobile-data stop
        shadowOf((ConnectivityManager) cloud.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VideoPlayerPresenter presenter = openPlayer(player).mVideoPlayerPresenter;
        // the player asks the stand-in for the video's play info and gets its link
        run(() -> presenter.videoInfo != null);
        assertEquals("kayak.mp4", presenter.videoInfo.getTitle());
        assertTrue(presenter.videoInfo.getDlink(), presenter.videoInfo.getDlink().contains("method=download"));
        assertTrue(cloud.server.calls.toString(), cloud.server.calls.contains("GET /api/mediainfo"));
        // the player view put on the screen is started with the video's stream from the stand-in
        run(() -> presenter.getCurrentVastView() != null);
        String source = presenter.getCurrentVastView().mFilePath;
        assertTrue(source, source.contains("/api/streaming?") && source.contains("path=%2Fkayak.mp4"));
    }

    @Test
    public void aVideoGoneFromTheCloudShowsItsError() throws Exception {
        cloud.account().putFile("/kayak.mp4", new byte[1536 * 1024], "fail", System.currentTimeMillis() / 1000);
        Intent player = tapTheOneFile(VideoPlayerActivity.class);
        // deleted elsewhere after the list showed it: the stand-in answers its play info with errno 31066
        synchronized (cloud.account()) {
            cloud.account().files.remove("/kayak.mp4");
        }
        VideoPlayerPanelFragment panel = openPlayer(player);
        run(() -> panel.mVideoErrorView.getVisibility() == View.VISIBLE);
        assertEquals(cloud.context.getString(R.string.video_play_error_no, 31066), panel.mVideoErrorNoText.getText().toString());
        assertEquals(cloud.context.getString(R.string.video_unknow_error), panel.mVideoErrorMsgText.getText().toString());
    }

    @Test
    public void theFooterOfACloudImageFromTheFileTabDeletesItToTheRecycleBin() throws Exception {
        cloud.account().putFile("/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        // the user's first delete: the recycle bin guide asks
        PersonalConfig.getInstance().remove("shown_delete_file_vip_guide");
        // the preview keeps its cache on the phone's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                tapTheOneFile(ImagePagerActivity.class)).setup().get();
        run(() -> pager.mCurrentBean != null);

        View footer = pager.mBottomToolBarFragment.getView();
        View delete = footer.findViewById(R.id.button_delete);
        run(() -> footer.findViewById(R.id.imagepager_button_infos).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        BusinessServiceTest.runJob(cloud.context, "com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG");
        run(() -> ShadowDialog.getLatestDialog() instanceof BusinessBaseBottomDialog);
        // on the pager's window
        assertSame(pager, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        NetdiskFileTabTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                cloud.context.getString(R.string.file_delete_confirm));
        run(() -> cloud.account().get("/beach.jpg") == null);
        assertEquals("/beach.jpg", cloud.account().recycle.get(0).top.path);
        // the pager hears of the delete and, its only image gone, closes
        run(pager::isFinishing);
    }
}
