package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.UploadTaskFactory;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.transferlist.UploadTaskManagerProxy;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The transfer list as the main screen's Transfers tab opens it, with download tasks that the app's
 * download task manager queued: each group's count, the edit button, the edit mode's selection
 * count, and its bar's delete and clear finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = StartTest.NoSandboxActivities.class)
public class TransferListEditTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // no scheduler runs the queued tasks unless a test starts one: they stay waiting
        cloud.holdRequests();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        BaseActivity.getActivityStack().clear();
        ImageLoader.onTimeout(ImageLoader.getInstance());
    }

    /** Queues the download of each cloud file, as the file list's download does. */
    private void queue(String... paths) {
        List<CloudFile> files = new ArrayList<>();
        for (String path : paths) {
            cloud.account().putFile(path, new byte[]{1, 2, 3}, "overwrite", 1);
            CloudFile file = new CloudFile(path.substring(path.lastIndexOf('/') + 1), 0, 3, path,
                    cloud.account().get(path).md5, "1");
            file.setParent(new CloudFile("/"));
            files.add(file);
        }
        TransferServiceFactory.createDownloadTaskManager().addTasks(files,
                TransferServiceFactory.createCloudFileDownloadProcessorFactory(files, 0, null, null), 0);
    }

    /** Queues the upload of a local file to /up, as the main screen does with the files picked for it. */
    private void upload(String name) throws Exception {
        File local = new File(cloud.context.getFilesDir(), name);
        Files.write(local.toPath(), new byte[]{4, 5, 6});
        List<Uri> files = Collections.singletonList(Uri.fromFile(local));
        new UploadTaskManagerProxy(SignedInCloud.BDUSS, SignedInCloud.UID).addUploadTasks(
                new UploadInfoGenerator(files, new UploadFileInfoGenerator(1), "/up", 1),
                new UploadTaskRequest(SignedInCloud.BDUSS, SignedInCloud.UID, new UploadAddTaskListener()), null);
    }

    private List<String> downloads(String selection) {
        return tasks(TransferContract.DownloadTasks.buildUserUri(SignedInCloud.BDUSS), selection);
    }

    private List<String> uploads(String selection) {
        return tasks(TransferContract.UploadTasks.buildUserUri(SignedInCloud.BDUSS), selection);
    }

    private List<String> tasks(Uri table, String selection) {
        List<String> paths = new ArrayList<>();
        try (Cursor rows = cloud.context.getContentResolver().query(table, new String[]{"remote_url"},
                selection, null, "remote_url")) {
            while (rows.moveToNext()) {
                paths.add(rows.getString(0));
            }
        }
        return paths;
    }

    /** The Transfers tab of the main screen, once its download page has loaded the given rows. */
    private TransferListTabActivity openTransfers(int rows) throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.rb_transferlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TransferListTabActivity tab = (TransferListTabActivity) main.get().getTabActivity();
        TransferListFragment page = (TransferListFragment) tab.getCurrentFragment();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> !page.mIsInitViewState && page.mAdapter.getAllItemSize() == rows);
        return tab;
    }

    private static TransferListFragment page(TransferListTabActivity tab) {
        return (TransferListFragment) tab.getCurrentFragment();
    }

    private static String editTitle(TransferListTabActivity tab) {
        return ((TextView) tab.findViewById(R.id.edit_title)).getText().toString();
    }

    @Test
    public void theGroupsShowTheirCountsAndTheEditButtonShows() throws Exception {
        queue("/a.txt", "/b.txt");
        TransferListTabActivity tab = openTransfers(2);

        // the group's header: its name and how many tasks it holds
        assertEquals(tab.getString(R.string.downloading, 2), OpenNetdiskActivityTest.texts(
                page(tab).mTransferList.getChildAt(0).findViewById(R.id.left_text)).get(0));
        assertTrue(tab.getString(R.string.downloading, 2).contains("2"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.right_edit_button).getVisibility());
    }

    @Test
    public void theEditModeCountsTheTickedTasksAndDeletesThem() throws Exception {
        queue("/a.txt", "/b.txt");
        TransferListTabActivity tab = openTransfers(2);
        tab.findViewById(R.id.right_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab.getString(R.string.title_bar_selected_count, 0), editTitle(tab));

        // tick the first task's row
        ExpandableListView list = page(tab).mTransferList;
        int first = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        String ticked = downloads("_id=" + page(tab).mAdapter.getChildId(0, 0)).get(0);
        list.performItemClick(list.getChildAt(first - list.getFirstVisiblePosition()), first,
                list.getItemIdAtPosition(first));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab.getString(R.string.title_bar_selected_count, 1), editTitle(tab));
        assertTrue(editTitle(tab).contains("1"));

        tab.findViewById(R.id.transfer_edit_bar).findViewWithTag("TransferDelete").performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> downloads(null).size() == 1);
        assertFalse(downloads(null).contains(ticked));
    }

    @Test
    public void clearFinishedRemovesTheFinishedDownloadsOnly() throws Exception {
        // on Wi-Fi: downloads wait for it while the Wi-Fi only setting is on, as it is at first
        shadowOf((ConnectivityManager) cloud.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ConnectivityState.lastWifiCheckTime = 0;
        queue("/done.txt");
        IMultiTaskScheduler scheduler = TransferServiceFactory.createDownloadTaskScheduler(
                new TransferNotificationManager(null), null, null, null);
        try {
            OpenNetdiskActivityTest.waitFor(cloud.context, () -> downloads("state=110").size() == 1);
        } finally {
            ((TransferTask) scheduler).stop();
        }
        queue("/waiting.txt");
        TransferListTabActivity tab = openTransfers(2);
        tab.findViewById(R.id.right_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tab.findViewById(R.id.transfer_edit_bar).findViewWithTag("TransferClearFinished").performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> downloads(null).size() == 1);
        assertEquals("/waiting.txt", downloads(null).get(0));
    }

    @Test
    public void theUploadTabClearsItsFinishedUploads() throws Exception {
        // on Wi-Fi: no mobile-data dialog before the uploads are queued
        shadowOf((ConnectivityManager) cloud.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        upload("done.bin");
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> uploads(null).size() == 1);
        IMultiTaskScheduler scheduler = UploadTaskFactory.createUploadTaskScheduler(cloud.context,
                SignedInCloud.BDUSS, SignedInCloud.UID, null, null);
        scheduler.start();
        try {
            OpenNetdiskActivityTest.waitFor(cloud.context, () -> uploads("state=110").size() == 1);
        } finally {
            ((TransferTask) scheduler).stop();
        }
        upload("waiting.bin");
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> uploads(null).size() == 2);
        TransferListTabActivity tab = openTransfers(0);
        tab.mViewPager.setCurrentItem(TransferListTabActivity.INDEX_UPLOAD_TAB);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page(tab).mAdapter.getAllItemSize() == 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.right_edit_button).getVisibility());
        tab.findViewById(R.id.right_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page(tab).mEditBar.findViewWithTag("TransferClearFinished").performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> uploads(null).size() == 1);
        assertEquals("/up/waiting.bin", uploads(null).get(0));
    }
}
