package com.baidu.netdisk.component.base.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryFileListParser;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A folder listed from the cloud service lands in the cloud file rows that FileSystemProvider hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileSystemProviderTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
    }

    @Test
    public void aFolderCreatedOnTheServerIsListedIntoTheProvider() throws Exception {
        CloudFileApi api = new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID);
        api.createDirectory("/photos", 0, null, true);

        int count = api.getFileList("/", 0, 50, "time", true, true, new GetDirectoryFileListParser(SignedInCloud.BDUSS,
                false, CloudFileContract.Files.getFilesUri(SignedInCloud.BDUSS),
                CloudFileContract.RefreshFiles.getRefreshFilesUri(SignedInCloud.BDUSS)));

        assertEquals(1, count);
        Cursor cursor = cloud.context.getContentResolver().query(CloudFileContract.Files.getFilesUri(SignedInCloud.BDUSS),
                null, CloudFileContract.FilesColumns.SERVER_PATH + "=?", new String[]{"/photos"}, null);
        assertNotNull(cursor);
        try {
            assertTrue("no row for /photos", cursor.moveToFirst());
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow(CloudFileContract.FilesColumns.ISDIR)));
        } finally {
            cursor.close();
        }
    }
}
