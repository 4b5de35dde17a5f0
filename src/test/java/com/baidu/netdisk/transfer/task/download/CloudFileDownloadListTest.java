package com.baidu.netdisk.transfer.task.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.component.filesystem.caller.DownloadFileCaller;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Adding cloud files to the download list, through the factories the download component hands
 * out: a waiting row per file, none twice, and a local file in the way kept as a backup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CloudFileDownloadListTest {
    private static final String BDUSS = "bduss-1001";
    private final Context context = RuntimeEnvironment.getApplication();
    private IDownloadTaskManager manager;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        TestAccount.signIn("1001", BDUSS, "alice");
        manager = TransferServiceFactory.createDownloadTaskManager();
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    private static CloudFile file(String path) {
        CloudFile file = new CloudFile(new File(path).getName(), 0, 4096L, path, "0123456789abcdef", "11");
        file.setParent(new CloudFile(new File(path).getParent()));
        return file;
    }

    /** Hands the file to the download list and waits until its worker has gone through it. */
    private void add(CloudFile file) throws InterruptedException {
        List<CloudFile> files = Collections.singletonList(file);
        IDownloadProcessorFactory factory = TransferServiceFactory.createCloudFileDownloadProcessorFactory(files, 0,
                null, null);
        CountDownLatch handled = new CountDownLatch(1);
        manager.addTasksWithReceiver(files, factory, new TaskResultReceiver<Object>(this, null) {
            @Override
            public void onResult(Object reference, int resultCode, Bundle resultData) {
                handled.countDown();
            }
        }, 0);
        assertTrue(handled.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
    }

    /** The download rows of the path. */
    private Cursor rows(String remotePath) {
        return context.getContentResolver().query(TransferContract.DownloadTasks.buildUserUri(BDUSS),
                new String[]{"local_url", "state", "size"}, "remote_url=?", new String[]{remotePath}, null);
    }

    private static String localPath(Context context, String remotePath) {
        String dir = StorageSettings.getDefaultDirectory(context);
        return (dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir) + remotePath;
    }

    @Test
    public void aCloudFileWaitsInTheDownloadListOnce() throws Exception {
        add(file("/docs/report.pdf"));
        try (Cursor cursor = rows("/docs/report.pdf")) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(localPath(context, "/docs/report.pdf"), cursor.getString(0));
            assertEquals(100, cursor.getInt(1));
            assertEquals(4096L, cursor.getLong(2));
        }
        assertEquals(1, manager.getWaitingCount());
        // what the other components ask the download component about a server path
        assertEquals(100, DownloadFileCaller.getDownloadTaskStateByServerPath("/docs/report.pdf"));
        assertEquals(-100, DownloadFileCaller.getDownloadTaskStateByServerPath("/docs/other.pdf"));
        assertTrue(DownloadFileCaller.isDownloadTaskExist("/docs/report.pdf"));
        assertFalse(DownloadFileCaller.isDownloadTaskExist("/docs/other.pdf"));

        // The same file again: the row it has stands alone.
        add(file("/docs/report.pdf"));
        try (Cursor cursor = rows("/docs/report.pdf")) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void aLocalFileInTheWayIsKeptAsABackup() throws Exception {
        File local = new File(localPath(context, "/docs/plan.txt"));
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "mine".getBytes());

        add(file("/docs/plan.txt"));
        try (Cursor cursor = rows("/docs/plan.txt")) {
            assertEquals(1, cursor.getCount());
        }
        File backup = new File(local.getParentFile(), "plan_bak.txt");
        assertTrue(backup.exists());
        assertEquals("mine", new String(Files.readAllBytes(backup.toPath())));
    }
}
