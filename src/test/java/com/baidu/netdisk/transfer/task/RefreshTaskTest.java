package com.baidu.netdisk.transfer.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;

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
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Files handed to the upload list land in the upload table as waiting rows, once each; a file the
 * list holds is added again only when the add listener agrees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class RefreshTaskTest {
    private static final String BDUSS = "bduss-list";
    private ContentResolver resolver;
    private RefreshTask list;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        list = new RefreshTask(BDUSS, "7");
    }

    @After
    public void tearDown() {
        RefreshTask.shutDown();
    }

    private Uri file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(f);
    }

    /** Hands the files to the list and waits until its worker has gone through all of them. */
    private void add(boolean allowed, Uri... files) throws Exception {
        CountDownLatch handled = new CountDownLatch(1);
        list.addUploadTasks(new UploadInfoGenerator(Arrays.asList(files), null, "/docs", 1),
                new UploadTaskRequest(BDUSS, "7", () -> allowed), new TaskResultReceiver<Object>(this, null) {
                    @Override
                    public void onResult(Object reference, int resultCode, Bundle resultData) {
                        handled.countDown();
                    }
                });
        assertTrue(handled.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void addedFilesWaitInTheListAndAreNotAddedTwice() throws Exception {
        Uri doc = file("a.txt");
        add(true, doc, file("b.jpg"));
        add(true, doc);

        try (Cursor c = resolver.query(TransferContract.UploadTasks.buildUserUri(BDUSS),
                new String[]{"remote_url", "state", "size"}, null, null, "remote_url")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("/docs/a.txt", c.getString(0));
            assertEquals(100, c.getInt(1));
            assertEquals(3, c.getLong(2));
        }
        assertEquals(2, list.getWaitingCount());

        int id = list.getTaskByPath(doc.getPath()).mTaskId;
        list.pauseTask(id);
        assertEquals(1, list.getWaitingCount());
        list.removeTasksById(id);
        assertEquals(1, list.getTaskCount());
    }

    @Test
    public void theAddListenerDecidesOnlyWhetherAFileTheListHoldsIsAddedAgain() throws Exception {
        Uri doc = file("c.txt");
        add(false, doc);
        assertEquals(1, list.getWaitingCount());

        list.pauseTask(list.getTaskByPath(doc.getPath()).mTaskId);
        add(false, doc);
        assertEquals(0, list.getWaitingCount());
        add(true, doc);
        assertEquals(1, list.getWaitingCount());
        assertEquals(1, list.getTaskCount());
    }
}
