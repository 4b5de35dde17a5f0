package com.baidu.netdisk.localfile.expansioncursorloader;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.MatrixCursor;
import android.os.Environment;
import android.util.Pair;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTasksTestProvider;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The upload picker's document list marks the documents already in the upload list and leaves them out of the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UploadFileDocumentLoaderTest {

    @Test
    public void documentsInTheUploadListAreMarked() throws Exception {
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File queued = new File(root, "queued.pdf");
        Files.write(queued.toPath(), new byte[]{1});
        Files.write(new File(root, "free.txt").toPath(), new byte[]{1});
        StorageHelper.refreshInstance(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("type", 0);
        row.put("local_url", queued.getPath());
        row.put("remote_url", "/queued.pdf");
        row.put("state", 100);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(TransferContract.UploadTasks.buildDefaultProcessingUri("b"), row);

        Pair<MatrixCursor, MatrixCursor> lists =
                new UploadFileDocumentLoader(RuntimeEnvironment.getApplication()).loadInBackground();

        assertEquals(2, lists.first.getCount());
        assertEquals(1, lists.second.getCount());
        lists.second.moveToFirst();
        assertEquals("free.txt", lists.second.getString(1));
        while (lists.first.moveToNext()) {
            assertEquals(lists.first.getString(1).equals("queued.pdf") ? 1 : 0, lists.first.getInt(3));
        }
    }
}
