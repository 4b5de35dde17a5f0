package com.baidu.netdisk.strengthenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProvider;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProviderHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Recommended apps are stored one row per app id and found by id or by package name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class StrengthenAppProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(StrengthenAppProvider.class, StrengthenAppContract.AUTHORITY);
    }

    private static ContentProviderOperation app(int id, String title, String pkg) {
        return new StrengthenAppProviderHelper().buildInsertOperation(id, title, "desc", "content",
                "http://download/" + id, "http://icon/" + id, pkg, 1, 0, 2, 12.5f, "http://origin/" + id, 0);
    }

    @Test
    public void sameAppIdReplacesTheRowAndPackageFindsIt() throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(app(7, "Cleaner", "com.example.cleaner"));
        ops.add(app(8, "Reader", "com.example.reader"));
        ops.add(app(7, "Cleaner 2", "com.example.cleaner"));
        context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, ops);

        try (Cursor all = context.getContentResolver().query(StrengthenAppContract.CONTENT_URI,
                null, null, null, null)) {
            assertEquals(2, all.getCount());
        }
        try (Cursor one = context.getContentResolver().query(
                StrengthenAppContract.Columns.buildPackageUri("com.example.cleaner"), null, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals("Cleaner 2", one.getString(one.getColumnIndex(StrengthenAppContract.Columns.TITLE)));
            assertEquals(7, one.getInt(one.getColumnIndex(StrengthenAppContract.Columns.APP_ID)));
        }
    }
}
