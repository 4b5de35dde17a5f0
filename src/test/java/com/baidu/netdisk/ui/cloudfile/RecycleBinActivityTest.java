package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.R;
import com.baidu.flutter.netdisk.recyclebin.RecycleBinAlbumFragment;
import com.baidu.flutter.netdisk.recyclebin.RecycleBinAllFragment;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.router.RouteUrls;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The recycle bin screen lists the files deleted on the cloud service, and restores one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class RecycleBinActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        // what the application does at start
        ImageLoader.getInstance().init(cloud.context);
        GlobalConfig.getInstance().init(cloud.context);
        // no file task of an earlier test counts as running
        new FileManagerConfig().markSuccess();
        CloudFileApi api = new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID);
        api.createDirectory("/old", 0, null, true);
        api.createDirectory("/notes", 0, null, true);
        api.deleteFiles(Collections.singletonList("/old"), 0, null, null, null);
        api.deleteFiles(Collections.singletonList("/notes"), 0, null, null, null);
    }

    @After
    public void tearDown() {
        StartTest.endServices();
    }

    /** Runs the main thread while the jobs work; the list's loader requeries at most every 400 ms. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Both pages of the screen list the recycle bin at start, and a listing rewrites all the local
     * rows with the server's page: until both have answered, a late one could undo a restore.
     */
    private static boolean listed(RecycleBinActivity screen) {
        return (screen.mAllRecycleBinFragment == null
                || ((RecycleBinAllFragment) screen.mAllRecycleBinFragment).mIsServerLoadFinish)
                && (screen.mAlbumRecycleBinFragment == null
                || ((RecycleBinAlbumFragment) screen.mAlbumRecycleBinFragment).mIsServerLoadFinish);
    }

    private static String name(RecycleBinAllFragment page, int row) {
        View view = page.mCursorAdapter.getView(row, null, page.mListView);
        return ((TextView) view.findViewById(R.id.text1)).getText().toString();
    }

    /**
     * Opened as the Me tab's recycle bin entry opens it (its route), under the program as it starts,
     * each request handed to the scheduler service that the app starts (NetdiskService).
     */
    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theRecycleBinShowsTheDeletedFilesAndRestoresOne() throws Exception {
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        // what the set-up sent to its placeholder service
        while (shadowOf((Application) cloud.context).getNextStartedService() != null) {
        }
        RouteNavigator.instance.openUrl(RouteUrls.recycleBinUri);
        Intent open = NetdiskRouteTest.awaitStartedActivity((Application) cloud.context);
        ActivityController<RecycleBinActivity> controller = Robolectric.buildActivity(RecycleBinActivity.class, open).setup();
        RecycleBinAllFragment page = (RecycleBinAllFragment) controller.get().mAllRecycleBinFragment;
        // each service the app starts, created once and given each intent, as Android does
        BooleanSupplier runServices = () -> {
            StartTest.runStartedServices();
            return true;
        };
        waitFor(() -> runServices.getAsBoolean() && listed(controller.get()) && page.mCursorAdapter.getCount() == 2);

        // the newest deletion first
        assertEquals("notes", name(page, 0));
        assertEquals("old", name(page, 1));

        // a long press selects the row; the edit bar's restore button restores it
        page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount() + 1, 0);
        page.mRestoreButton.performClick();
        // the restore's task ends (no task is left running for the tests after this one)
        waitFor(() -> runServices.getAsBoolean() && page.mCursorAdapter.getCount() == 1 && FileManagerConfig.isSuccessful());

        assertTrue(cloud.server.calls.contains("POST /api/recycle/restore"));
        assertNotNull(cloud.account().get("/old"));
        assertEquals("notes", name(page, 0));
        controller.pause().stop().destroy();
    }

    @Test
    public void clearingTheRecycleBinEmptiesTheList() throws Exception {
        ActivityController<RecycleBinActivity> controller = Robolectric.buildActivity(RecycleBinActivity.class).setup();
        RecycleBinAllFragment page = (RecycleBinAllFragment) controller.get().mAllRecycleBinFragment;
        OpenNetdiskActivityTest.runStartedRequests(cloud.context);
        waitFor(() -> listed(controller.get()) && page.mCursorAdapter.getCount() == 2);

        // what the clear button's confirmation hands on
        page.mPresenter.clearRecycleBin();
        OpenNetdiskActivityTest.runStartedRequests(cloud.context);
        waitFor(() -> page.mCursorAdapter.getCount() == 0 && FileManagerConfig.isSuccessful());

        assertTrue(cloud.server.calls.contains("POST /api/recycle/clear"));
        assertTrue(cloud.account().recycle.isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void tappingAFileThatCannotBeViewedOffersToRestoreThatFile() throws Exception {
        ActivityController<RecycleBinActivity> controller = Robolectric.buildActivity(RecycleBinActivity.class).setup();
        RecycleBinAllFragment page = (RecycleBinAllFragment) controller.get().mAllRecycleBinFragment;
        OpenNetdiskActivityTest.runStartedRequests(cloud.context);
        waitFor(() -> listed(controller.get()) && page.mCursorAdapter.getCount() == 2);
        // both rows drawn, the list's last one last
        assertEquals("notes", name(page, 0));
        assertEquals("old", name(page, 1));

        // a tap on the first row, a folder, which no preview opens: the dialog's button restores it
        page.onItemClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> cloud.server.calls.contains("POST /api/recycle/restore")
                && FileManagerConfig.isSuccessful());

        assertNotNull(cloud.account().get("/notes"));
        assertNull(cloud.account().get("/old"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theAlbumPageShowsOnlyTheDeletedPhotos() throws Exception {
        cloud.account().putFile("/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID)
                .deleteFiles(Collections.singletonList("/beach.jpg"), 0, null, null, null);
        Intent open = new Intent(cloud.context, RecycleBinActivity.class)
                .putExtra(RecycleBinActivity.FRAGFMENT_INDEX, RecycleBinActivity.ALBUM_RECYCLEBIN_INDEX);
        ActivityController<RecycleBinActivity> controller = Robolectric.buildActivity(RecycleBinActivity.class, open).setup();
        RecycleBinAlbumFragment page = (RecycleBinAlbumFragment) controller.get().mAlbumRecycleBinFragment;
        OpenNetdiskActivityTest.runStartedRequests(cloud.context);
        waitFor(() -> listed(controller.get()) && page.mCursorAdapter.getItemCount() == 1);

        // the photo, after the list's header (how long deleted files are kept); no "load more" footer
        assertEquals(2, page.mRecycleView.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void nothingIsRestoredWhileAFileTaskRuns() throws Exception {
        ActivityController<RecycleBinActivity> controller = Robolectric.buildActivity(RecycleBinActivity.class).setup();
        RecycleBinAllFragment page = (RecycleBinAllFragment) controller.get().mAllRecycleBinFragment;
        OpenNetdiskActivityTest.runStartedRequests(cloud.context);
        waitFor(() -> listed(controller.get()) && page.mCursorAdapter.getCount() == 2);
        FileManagerConfig tasks = new FileManagerConfig();
        tasks.startRunning(3);
        try {
            page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);
            page.mRestoreButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertFalse(cloud.server.calls.contains("POST /api/recycle/restore"));
            assertEquals(2, cloud.account().recycle.size());
        } finally {
            tasks.markSuccess();
        }
        controller.pause().stop().destroy();
    }
}
