package com.baidu.netdisk.ui.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider;
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNodeContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutMeToolsProviderTest {

    private static ContentValues node(String key, String name) {
        ContentValues values = new ContentValues();
        values.put("node_key", key);
        values.put("node_name", name);
        return values;
    }

    @Test
    public void settingsNodesWrittenToTheTableAreReadThroughTheView() {
        Robolectric.setupContentProvider(ContentProvider.class, "com.baidu.netdisk.lite.ui.aboutme.model.data");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = SettingsToolNodeContract.settingsShardUri.invoke("user1");
        resolver.bulkInsert(table, new ContentValues[]{node("cache", "Clear cache"), node("about", "About")});

        try (Cursor cursor = resolver.query(ContentProvider.V_VIEW_MY_SETTINGS.invoke("user1"),
                new String[]{"node_name"}, null, null, "node_key")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("About", cursor.getString(0));
        }
        // another account's shard holds nothing
        try (Cursor cursor = resolver.query(ContentProvider.V_VIEW_MY_SETTINGS.invoke("user2"),
                null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
        // views are read-only
        try {
            resolver.delete(ContentProvider.V_VIEW_MY_SETTINGS.invoke("user1"), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
