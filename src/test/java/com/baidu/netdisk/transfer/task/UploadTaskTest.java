package com.baidu.netdisk.transfer.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The upload scheduler runs a waiting row of the upload table: the local file's bytes land in the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadTaskTest {
    private static final String BDUSS = "bduss-up";
    private CloudServer server;
    private IMultiTaskScheduler scheduler;

    @After
    public void tearDown() {
        if (scheduler != null) {
            ((TransferTask) scheduler).stop();
        }
        server.stop();
    }

    @Test
    public void aWaitingUploadSendsTheLocalFileToTheCloud() throws Exception {
        server = CloudServer.start().pointApp();
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] data = new byte[30000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c.bin");
        Files.write(local.toPath(), data);
        ContentValues values = new ContentValues();
        values.put("type", 0);
        values.put("local_url", local.getPath());
        values.put("remote_url", "/up/c.bin");
        values.put("size", data.length);
        values.put("state", 100);
        Uri uri = resolver.insert(TransferContract.UploadTasks.buildDefaultProcessingUri(BDUSS), values);
        String id = uri.getLastPathSegment();

        // the factory hands the scheduler back running, as the service's helper takes it
        scheduler = UploadTaskFactory.createUploadTaskScheduler(RuntimeEnvironment.getApplication(), BDUSS, "7",
                null, null);

        int state = 0;
        for (long end = Waiting.deadline(); Waiting.before(end) && state != 110 && state != 106; ) {
            Thread.sleep(50);
            try (Cursor c = resolver.query(TransferContract.UploadTasks.buildUserUri(BDUSS), new String[]{"state"},
                    "_id=?", new String[]{id}, null)) {
                c.moveToFirst();
                state = c.getInt(0);
            }
        }
        assertEquals(110, state);
        CloudStore.Node node = server.store().account(BDUSS).get("/up/c.bin");
        assertNotNull(node);
        assertEquals(data.length, node.size);
        try (InputStream in = new URL(server.baseUrl() + "/rest/2.0/pcs/file?method=download&path=/up/c.bin&bduss="
                + BDUSS).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            assertArrayEquals(data, out.toByteArray());
        }
    }
}
