package com.baidu.pcs;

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

/** The single sign-on account provider keeps one account: a new one replaces the one before. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAccountProviderTest {

    private static ContentValues account(String name, String bduss) {
        ContentValues values = new ContentValues();
        values.put("username", name);
        values.put("token", "token-" + name);
        values.put("bduss", bduss);
        values.put("expires", "3600");
        return values;
    }

    @Test
    public void aNewAccountReplacesTheOneBefore() {
        Robolectric.setupContentProvider(BaiduAccountProvider.class, BaiduAccountProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(BaiduAccountProvider.CONTENT_URI, account("alice", "bduss-1"));
        resolver.insert(BaiduAccountProvider.CONTENT_URI, account("bob", "bduss-2"));

        try (Cursor cursor = resolver.query(BaiduAccountProvider.CONTENT_URI,
                new String[]{"username", "bduss"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("bob", cursor.getString(0));
            assertEquals("bduss-2", cursor.getString(1));
        }
    }
}
