package com.baidu.netdisk.preview.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.ui.preview.unzip.CloudUnzipManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The archive preview actions of PreviewService, sent through UnzipServiceDelegate and answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class PreviewServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
    private final List<Integer> codes = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
            results.add(resultData == null ? Bundle.EMPTY : resultData);
        }
    };

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : Arrays.asList("notes.txt", "docs/inner.txt", "docs/more.txt")) {
                out.putNextEntry(new ZipEntry(name));
                out.write(("text of " + name).getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        cloud.account().putFile("/a.zip", zip.toByteArray(), "overwrite", 1700000000L);
    }

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(null);
    }

    /** Runs the preview request (service type 10) that the delegate started, as the scheduler service does. */
    private void runStartedRequest() {
        Intent intent;
        do {
            intent = shadowOf((Application) cloud.context).getNextStartedService();
            assertNotNull("the delegate started no request", intent);
        } while (intent.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) != 10);
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);
    }

    private Bundle result() throws InterruptedException {
        Bundle result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no result", result);
        return result;
    }

    @Test
    public void theArchiveListIsCachedForTheFolderAsked() throws Exception {
        UnzipServiceDelegate.unzipFileList(cloud.context, receiver, "/a.zip", "/", 0, 50, null, null, 0, 0, null, null);
        runStartedRequest();

        Bundle result = result();
        assertEquals(Integer.valueOf(1), codes.get(0));
        assertEquals("/a.zip/", result.getString("com.baidu.netdisk.RESULT"));
        assertEquals(2, result.getInt("com.baidu.netdisk.extra.UNZIP_TASK_FILES_SIZE"));
        try (Cursor rows = cloud.context.getContentResolver().query(
                Uri.parse("content://" + CloudFileContract.CONTENT_AUTHORITY + "/unzip_files?bduss=" + SignedInCloud.BDUSS),
                null, "parent_path=?",
                new String[]{"/a.zip/"}, "isdir DESC")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("docs", rows.getString(rows.getColumnIndex("file_name")));
        }
    }

    @Test
    public void aListOfAFileThatIsNoArchiveFails() throws Exception {
        cloud.account().putFile("/b.zip", new byte[]{1, 2, 3}, "overwrite", 1700000000L);
        UnzipServiceDelegate.unzipFileList(cloud.context, receiver, "/b.zip", "/", 0, 50, null, null, 0, 0, null, null);
        runStartedRequest();

        Bundle result = result();
        assertEquals(Integer.valueOf(2), codes.get(0));
        assertEquals(-9, result.getInt("com.baidu.netdisk.ERROR"));
    }

    @Test
    public void aStatusQueryWithoutAnAccountFails() throws Exception {
        cloud.logout();
        UnzipServiceDelegate.queryUnzipStatus(cloud.context, receiver, "42", "/a.zip");

        result();
        assertEquals(Integer.valueOf(2), codes.get(0));
    }

    /** Copies docs out of the archive; the copy task's poll answers through the receiver, or not at all once cancelled. */
    private String copyDocs() throws Exception {
        UnzipServiceDelegate.copyUnzipFiles(cloud.context, receiver, "/a.zip",
                new ArrayList<>(Arrays.asList("/docs")), "/out", null, null, 0, 0, null, null);
        runStartedRequest();
        Bundle copy = result();
        assertEquals(Integer.valueOf(3), codes.get(0));
        assertNotNull(cloud.account().get("/out/docs/inner.txt"));
        String taskId = copy.getString("com.baidu.netdisk.extra.UNZIP_TASKID");
        UnzipServiceDelegate.queryUnzipCopyTask(cloud.context, receiver, taskId, "a.zip", "/out", 4);
        runStartedRequest();
        // the task job listens for cancel and hide once it runs: a cancel of another task finds it
        Intent probe = new Intent("com.baidu.netdisk.ACTION_UNZIP_TASK_CANCEL").putExtra("extra_unzip_task_id", "other");
        for (long end = Waiting.deadline(); Waiting.before(end)
                && !LocalBroadcastManager.getInstance(cloud.context).sendBroadcast(probe); ) {
            Thread.sleep(10);
        }
        return taskId;
    }

    /** The progress broadcast of the copy task with the given action, once the task has been polled. */
    private Intent progress(String action) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf((Application) cloud.context).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aHiddenCopyTaskReportsToTheNotificationAndItsResult() throws Exception {
        copyDocs();
        CloudUnzipManager.INSTANCE.hideUnzipTask();

        Intent progress = progress("com.baidu.netdisk.ACTION_UNZIP_NOTIFICATION_PROGRESS");
        assertNotNull("no progress for the notification", progress);
        assertEquals("success", progress.getStringExtra("extra_unzip_task_status"));
        assertEquals("success", result().getString("com.baidu.netdisk.extra.UNZIP_TASK_STATUS"));
    }

    @Test
    public void aCancelledCopyTaskSendsNoResult() throws Exception {
        String taskId = copyDocs();
        CloudUnzipManager.INSTANCE.cancelUnzipTask(taskId);

        assertNotNull("no progress for the dialog", progress("com.baidu.netdisk.ACTION_UNZIP_DIALOG_PROGRESS"));
        assertNull(results.poll(500, TimeUnit.MILLISECONDS));
    }
}
