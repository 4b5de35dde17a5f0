package com.baidu.netdisk.open.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open API's provider keeps the apps that other apps authenticated as. */
@RunWith(RobolectricTestRunner.class)
public class OpenProviderTest {

    @Test
    public void authenticatedAppIsStoredAndFoundByPackage() {
        Robolectric.setupContentProvider(OpenProvider.class, OpenContract.PACKAGE_AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(OpenContract.Apps.PACKAGE_NAME, "com.example.reader");
        values.put(OpenContract.Apps.APP_ID, "app-42");
        values.put("sign_md5", "5d41402abc4b2a76b9719d911017c592");
        values.put(OpenContract.Apps.IS_AUTHENTICATED, 1);
        resolver.insert(OpenContract.Apps.CONTENT_URI, values);

        try (Cursor cursor = resolver.query(OpenContract.Apps.CONTENT_URI,
                new String[]{OpenContract.Apps.APP_ID, OpenContract.Apps.IS_AUTHENTICATED},
                OpenContract.Apps.PACKAGE_NAME + "=?", new String[]{"com.example.reader"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("app-42", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
            assertEquals(1, cursor.getCount());
        }
    }
}
