package com.baidu.netdisk.share.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract.TransferFileResource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A download saved from a share link is kept per account under its transfer task, as the link-expiry check reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class OfflineResourcesProviderTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(OfflineResourcesProvider.class, OfflineResourcesContract.RESOURCE_AUTHORITY);
    }

    @Test
    public void aShareDownloadIsFoundByItsTaskAndGoneOnceDeleted() {
        assertTrue(new OfflineResourcesProviderHelper(SignedInCloud.BDUSS).insertShareResource(cloud.context, 42L,
                "/s/1abc/clip.mp4", "7001", "9001", "5001", TransferFileResource.TYPE_FILE));
        ContentResolver resolver = cloud.context.getContentResolver();
        Uri task = TransferFileResource.buildUriForBdussAndTaskId(SignedInCloud.BDUSS, 42L);

        Cursor cursor = resolver.query(task, null, null, null, null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals("9001", cursor.getString(cursor.getColumnIndex(TransferFileResource.SHARE_ID)));
            assertEquals("7001", cursor.getString(cursor.getColumnIndex(TransferFileResource.UK)));
        } finally {
            cursor.close();
        }
        assertEquals(1, resolver.delete(task, null, null));
        cursor = resolver.query(task, null, null, null, null);
        try {
            assertEquals(0, cursor.getCount());
        } finally {
            cursor.close();
        }
    }

    @Test
    public void anotherAccountsRequestGetsNothing() {
        new OfflineResourcesProviderHelper(SignedInCloud.BDUSS).insertShareResource(cloud.context, 42L,
                "/s/1abc/clip.mp4", "7001", "9001", "5001", TransferFileResource.TYPE_FILE);

        assertNull(cloud.context.getContentResolver().query(
                TransferFileResource.buildUriForBdussAndTaskId("bduss-bob", 42L), null, null, null, null));
        assertEquals(-1, cloud.context.getContentResolver().delete(
                TransferFileResource.buildUriForBdussAndTaskId("bduss-bob", 42L), null, null));
    }

    @Test
    public void theNextAccountSeesNoneOfThePreviousAccountsDownloads() throws Exception {
        new OfflineResourcesProviderHelper(SignedInCloud.BDUSS).insertShareResource(cloud.context, 42L,
                "/s/1abc/clip.mp4", "7001", "9001", "5001", TransferFileResource.TYPE_FILE);
        cloud.logout();
        TestAccount.signIn("1002", "bduss-1002", "bob");

        Cursor cursor = cloud.context.getContentResolver().query(
                TransferFileResource.buildUriForBdussAndTaskId("bduss-1002", 42L), null, null, null, null);
        try {
            assertEquals(0, cursor.getCount());
        } finally {
            cursor.close();
        }
    }
}
