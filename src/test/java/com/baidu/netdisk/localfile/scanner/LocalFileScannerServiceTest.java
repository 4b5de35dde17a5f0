package com.baidu.netdisk.localfile.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.localfile.scanner.db.LocalFileContract;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** The BT scan service walks the storage, stores each .torrent in the provider and reports the count. */
@RunWith(RobolectricTestRunner.class)
public class LocalFileScannerServiceTest {

    @Test
    public void findsTorrentFilesOnTheStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo2.PACKAGE_NAME = app.getPackageName();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "d/e").mkdirs();
        new File(root, "a.torrent").createNewFile();
        new File(root, "d/b.torrent").createNewFile();
        new File(root, "d/e/c.torrent").createNewFile();
        new File(root, "d/.h.torrent").createNewFile();
        new File(root, "d/x.txt").createNewFile();
        StorageHelper.refreshInstance(app);

        final CountDownLatch done = new CountDownLatch(1);
        final AtomicLong count = new AtomicLong(-1);
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                count.set(data.getLong(LocalFileScanner.BT_FILE_COUNT_KEY));
                done.countDown();
            }
        };
        Intent intent = new Intent(app, LocalFileScannerService.class)
                .setAction(LocalFileScannerService.ACTION_BT_SCAN)
                .putExtra(LocalFileScannerService.EXTRA_RESULT_RECEIVER, receiver);
        Robolectric.buildService(LocalFileScannerService.class, intent).create().startCommand(0, 1);

        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        // Only the files found under folders are counted; top-level ones are stored as well.
        assertEquals(2, count.get());
        Cursor c = app.getContentResolver().query(LocalFileContract.LocalFileColumns.getCategoryUri(7),
                null, null, null, null);
        assertEquals(3, c.getCount());
        c.close();
    }
}
