package com.baidu.netdisk.transfer.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

/** The scheduler runs the waiting rows of the download table: the cloud file's bytes land in the local file. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransferTaskTest {
    private static final String BDUSS = "bduss1";
    private CloudServer server;
    private ContentResolver resolver;
    private TransferTask scheduler;

    /** The cloud-file download factory's part the scheduler needs: rows become DownloadTask3. */
    private static class Factory extends TransferTaskFactory {
        Factory(ContentResolver resolver) {
            super(resolver, BDUSS, "1");
        }

        @Override
        public TransferTask2 createTask(Context context, Cursor cursor, IRateLimitable limiter,
                ITransferCalculable calculable, IMinosAgent agent) {
            return new DownloadTask3(cursor, limiter, mBduss, mUid, calculable, agent);
        }

        @Override
        public void bindCursor(TransferTask2 task, Cursor cursor) {
            task.mState = cursor.getInt(cursor.getColumnIndex("state"));
        }

        @Override
        public int getTaskType() {
            return 1;
        }

        @Override
        public String getTableName() {
            return "download_tasks";
        }

        @Override
        public String[] getColumns() {
            return new String[]{"_id", "local_url", "remote_url", "size", "state", "offset_size", "transmitter_type",
                    "file_md5"};
        }

        @Override
        public Uri getDownloadUri() {
            return TransferContract.DeletedDownloadTasks.buildUserUri(mBduss);
        }

        @Override
        public Uri getUploadUri() {
            return TransferContract.DownloadTasks.buildSchedulerUri(mBduss);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }

        @Override
        public boolean isPausable() {
            return true;
        }

        @Override
        public boolean isResumable() {
            return true;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // on Wi-Fi: downloads wait for it while the Wi-Fi only setting is on, as it is at first
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ConnectivityState.lastWifiCheckTime = 0;
    }

    @After
    public void tearDown() {
        if (scheduler != null) {
            scheduler.stop();
        }
        if (server != null) {
            server.stop();
        }
    }

    private byte[] upload(String path, int length) throws Exception {
        byte[] data = new byte[length];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 13);
        }
        server.store().account(BDUSS).putFile(path, data, "fail", 0);
        return data;
    }

    private long addTask(File local, String remote, long size) {
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("local_url", local.getPath());
        values.put("remote_url", remote);
        values.put("size", size);
        values.put("state", 100);
        values.put("transmitter_type", "1");
        Uri uri = resolver.insert(TransferContract.DownloadTasks.buildUserUri(BDUSS), values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    private int[] waitForEnd(long id) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            try (Cursor c = resolver.query(TransferContract.DownloadTasks.buildUserUri(BDUSS),
                    new String[]{"state", "offset_size", "extra_info_num"}, "_id=?",
                    new String[]{String.valueOf(id)}, null)) {
                c.moveToFirst();
                if (c.getInt(0) == 110 || c.getInt(0) == 106) {
                    return new int[]{c.getInt(0), c.getInt(1), c.getInt(2)};
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the task did not end");
    }

    @Test
    public void runsAWaitingDownloadToItsEnd() throws Exception {
        server = CloudServer.start().pointApp();
        byte[] data = upload("/docs/a.bin", 40000);
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BaiduNetdisk/a.bin");
        long id = addTask(local, "/docs/a.bin", data.length);

        scheduler = TransferTask.create(RuntimeEnvironment.getApplication(), new Factory(resolver), null, null, null,
                null, null);
        scheduler.start();

        int[] end = waitForEnd(id);
        assertEquals(110, end[0]);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void aDownloadOnMobileDataWaitsForWiFi() throws Exception {
        // mobile data while the Wi-Fi only setting is on, as it is at first
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        server = CloudServer.start().pointApp();
        byte[] data = upload("/docs/c.bin", 40000);
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BaiduNetdisk/c.bin");
        long id = addTask(local, "/docs/c.bin", data.length);

        scheduler = TransferTask.create(RuntimeEnvironment.getApplication(), new Factory(resolver), null, null, null,
                null, null);
        scheduler.start();

        int[] end = waitForEnd(id);
        assertEquals(106, end[0]);
        assertEquals(101, end[2]);
        assertFalse(local.exists());
    }

    @Test
    public void aMissingCloudFileFailsTheTaskWithItsCode() throws Exception {
        server = CloudServer.start().pointApp();
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BaiduNetdisk/b.bin");
        long id = addTask(local, "/docs/none.bin", 10);

        scheduler = TransferTask.create(RuntimeEnvironment.getApplication(), new Factory(resolver), null, null, null,
                null, null);
        scheduler.start();

        int[] end = waitForEnd(id);
        assertEquals(106, end[0]);
        assertEquals(31066, end[2]);
    }
}
