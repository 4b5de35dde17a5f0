package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The transfer list's tabs: DownloadListFragment shows the download table's task (its button pauses and resumes it)
 * and a cloud file that the download scheduler fetched; UploadListFragment shows the upload table's task; the
 * TransferFinishReceiver puts the running transfer into the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class TransferListTabActivityTest {
    private static final String BDUSS = "bduss-1001";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<TransferListTabActivity> controller;
    private long taskId;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        TestAccount.signIn("1001", BDUSS, "alice");
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone is on Wi-Fi: no flow alert stands before a resume
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ConnectivityState.lastWifiCheckTime = 0;
        // as the app's start does
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        // the screen binds the probation service of the scheduler service, which the test does not run
        ((BaseApplication) context).setSchedulerService(Service.class);
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        // as NetDiskApplication does: the screens get the app's services by name from it
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("local_url", context.getFilesDir() + "/BaiduNetdisk/report.pdf");
        values.put("remote_url", "/docs/report.pdf");
        values.put("size", 4096L);
        values.put("offset_size", 1024L);
        values.put("state", 105);
        Uri uri = context.getContentResolver().insert(TransferContract.DownloadTasks.buildUserUri(BDUSS), values);
        taskId = Long.parseLong(uri.getLastPathSegment());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestAccount.signOut();
        ((BaseApplication) context).setSchedulerService(null);
    }

    private int state() {
        return state(TransferContract.DownloadTasks.buildUserUri(BDUSS), taskId);
    }

    private int state(Uri table, long id) {
        Cursor cursor = context.getContentResolver().query(table,
                new String[]{"state"}, "_id=?", new String[]{String.valueOf(id)}, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /** The view of the id whose text (for a text view) or task state tag (for the button) is the given one. */
    private static View find(View view, int id, Object match) {
        if (view.getId() == id && (view instanceof TextView ? ((String) match).contentEquals(((TextView) view).getText())
                : match.equals(view.getTag(R.id.TAG_STATE)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list loads on a loader thread: waits for the view that matches. */
    private View waitFor(int id, Object match) throws InterruptedException {
        View root = controller.get().getWindow().getDecorView();
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            ShadowLooper.idleMainLooper();
            View found = find(root, id, match);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private int stateOnceChanged(int from) throws InterruptedException {
        return stateOnceChanged(TransferContract.DownloadTasks.buildUserUri(BDUSS), taskId, from);
    }

    private int stateOnceChanged(Uri table, long id, int from) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && state(table, id) == from; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return state(table, id);
    }

    @Test
    public void showsTheDownloadTaskAndResumesAndPausesIt() throws Exception {
        controller = Robolectric.buildActivity(TransferListTabActivity.class).setup();

        assertNotNull("the paused download is listed", waitFor(R.id.title, "report.pdf"));

        // The paused task's button resumes it: its row waits for the scheduler again.
        waitFor(R.id.btn_box, 105).performClick();
        assertEquals(100, stateOnceChanged(105));

        // Waiting (once the list shows it so), the same button pauses it.
        waitFor(R.id.btn_box, 100).performClick();
        assertEquals(105, stateOnceChanged(100));
    }

    @Test
    public void aFailedDownloadsRetryButtonQueuesItAgain() throws Exception {
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("local_url", context.getFilesDir() + "/BaiduNetdisk/manual.pdf");
        values.put("remote_url", "/docs/manual.pdf");
        values.put("size", 2048L);
        values.put("state", 106);
        // failed with the server's notice, which the row shows
        values.put("extra_info_num", 9);
        values.put("extra_info", "The file is busy");
        Uri table = TransferContract.DownloadTasks.buildUserUri(BDUSS);
        long id = Long.parseLong(context.getContentResolver().insert(table, values).getLastPathSegment());
        controller = Robolectric.buildActivity(TransferListTabActivity.class).setup();

        // The failed task's retry button puts it back in the queue rather than deleting it.
        waitFor(R.id.btn_box, 106).performClick();
        assertEquals(100, stateOnceChanged(table, id, 106));
    }

    @Test
    public void theUploadTabShowsTheUploadTaskAndResumesIt() throws Exception {
        ContentValues values = new ContentValues();
        values.put("type", 0);
        values.put("local_url", context.getFilesDir() + "/notes.txt");
        values.put("remote_url", "/apps/notes.txt");
        values.put("size", 2048L);
        values.put("state", 105);
        long id = Long.parseLong(context.getContentResolver()
                .insert(TransferContract.UploadTasks.buildDefaultProcessingUri(BDUSS), values).getLastPathSegment());
        Intent intent = new Intent(context, TransferListTabActivity.class)
                .putExtra(TransferListTabActivity.EXTRA_TAB_INDEX_KEY, 1);
        controller = Robolectric.buildActivity(TransferListTabActivity.class, intent).setup();

        assertNotNull("the paused upload is listed", waitFor(R.id.title, "notes.txt"));
        waitFor(R.id.btn_box, 105).performClick();
        assertEquals(100, stateOnceChanged(TransferContract.UploadTasks.buildUserUri(BDUSS), id, 105));
    }

    @Test
    public void aRunningDownloadReportedByTheSchedulerShowsInTheTitle() throws Exception {
        controller = Robolectric.buildActivity(TransferListTabActivity.class).setup();
        String downloading = context.getString(R.string.transfer_list_title_downloading);
        TextView title = controller.get().findViewById(R.id.title_text);
        assertFalse(downloading.contentEquals(title.getText()));

        // what the download scheduler's notification listener (TransferNotificationManager) sends while a task runs
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TransferUtil.ACTION_TRANSFER_TASK)
                .putExtra("type_key", 1)
                .putExtra("transfer_speed", 0L)
                .putExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", true));

        assertNotNull("the title tells of the running download", waitFor(R.id.title_text, downloading));
    }

    @Test
    public void aCloudFileDownloadsToLocalStorageAndIsListed() throws Exception {
        CloudServer server = CloudServer.start().pointApp();
        IMultiTaskScheduler scheduler = null;
        try {
            byte[] data = new byte[30000];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (i * 11);
            }
            server.store().account(BDUSS).putFile("/docs/plan.bin", data, "fail", 0);
            CloudFile file = new CloudFile("plan.bin", 0, data.length, "/docs/plan.bin",
                    server.store().account(BDUSS).get("/docs/plan.bin").md5, "11");
            file.setParent(new CloudFile("/docs"));
            List<CloudFile> files = Collections.singletonList(file);

            // as the file list's download does, and the scheduler that the app's task service runs
            TransferServiceFactory.createDownloadTaskManager().addTasks(files,
                    TransferServiceFactory.createCloudFileDownloadProcessorFactory(files, 0, null, null), 0);
            scheduler = TransferServiceFactory.createDownloadTaskScheduler(new TransferNotificationManager(null),
                    null, null, null);

            String local = null;
            for (long end = Waiting.deadline(); Waiting.before(end) && local == null; ) {
                Thread.sleep(50);
                try (Cursor cursor = context.getContentResolver().query(
                        TransferContract.DownloadTasks.buildUserUri(BDUSS), new String[]{"local_url"},
                        "remote_url=? AND state=110", new String[]{"/docs/plan.bin"}, null)) {
                    local = cursor.moveToFirst() ? cursor.getString(0) : null;
                }
            }
            assertNotNull("the download ended", local);
            assertArrayEquals(data, Files.readAllBytes(new File(local).toPath()));

            controller = Robolectric.buildActivity(TransferListTabActivity.class).setup();
            assertNotNull("the finished download is listed", waitFor(R.id.title, "plan.bin"));
        } finally {
            if (scheduler != null) {
                ((TransferTask) scheduler).stop();
            }
            server.stop();
        }
    }
}
