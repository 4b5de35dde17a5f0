package com.baidu.netdisk.filenum.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The file number provider keeps one count row per folder for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileNumProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(FileNumProvider.class, FileNumberContract.AUTHORITY);
        TestAccount.signIn("2002", "bduss-2002", "bob");
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    private static ContentValues counts(String path, int pictures, int total) {
        ContentValues values = new ContentValues();
        values.put("file_path", path);
        values.put("picture_sum", pictures);
        values.put("total_sum", total);
        return values;
    }

    @Test
    public void storesOneRowPerFolder() {
        Uri uri = FileNumberContract.FileNumber.getUriWithBduss("bduss-2002");
        context.getContentResolver().insert(uri, counts("/photos", 3, 5));
        context.getContentResolver().insert(uri, counts("/photos", 4, 6));
        context.getContentResolver().insert(uri, counts("/docs", 0, 2));

        Cursor cursor = context.getContentResolver().query(uri, FileNumberContract.FileNumber.Query.PROJECTION,
                "file_path = ?", new String[]{"/photos"}, null);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(4, cursor.getInt(1));
        assertEquals(6, cursor.getInt(2));
        cursor.close();
    }

    @Test
    public void aStaleAccountGetsNothing() {
        Uri stale = FileNumberContract.FileNumber.getUriWithBduss("bduss-old");
        Uri inserted = context.getContentResolver().insert(stale, counts("/photos", 1, 1));

        assertEquals("-1", inserted.getLastPathSegment());
        assertNull(context.getContentResolver().query(stale, FileNumberContract.FileNumber.Query.PROJECTION,
                null, null, null));
    }
}
