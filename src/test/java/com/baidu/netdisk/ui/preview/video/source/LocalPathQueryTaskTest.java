package com.baidu.netdisk.ui.preview.video.source;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTasksTestProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A cloud video uploaded from this phone plays from the file it was uploaded from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class LocalPathQueryTaskTest {

    @After
    public void tearDown() throws InterruptedException {
        TestAccount.signOut();
    }

    @Test
    public void theUploadOfTheServerPathGivesTheLocalFileWhileItExists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccount.signIn("1001", "bduss-1001", "alice");
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        File local = new File(app.getFilesDir(), "trip.mp4");
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        ContentValues values = new ContentValues();
        values.put("type", 0);
        values.put("local_url", local.getPath());
        values.put("remote_url", "/video/trip.mp4");
        values.put("size", 3);
        values.put("state", 110);
        app.getContentResolver().insert(TransferContract.UploadTasks.buildDefaultProcessingUri("bduss-1001"), values);
        NormalVideoSource source = new NormalVideoSource();

        source.mServerPath = "/video/trip.mp4";
        assertEquals(local.getPath(), new LocalPathQueryTask(source, null).doInBackground());

        source.mServerPath = "/video/other.mp4";
        assertEquals("", new LocalPathQueryTask(source, null).doInBackground());

        source.mServerPath = "/video/trip.mp4";
        local.delete();
        assertEquals("", new LocalPathQueryTask(source, null).doInBackground());
    }
}
