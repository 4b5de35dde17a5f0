package com.baidu.netdisk.localfile.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.localfile.scanner.db.LocalFileContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The local file provider (scanner.db.LocalFileContentProvider) keeps the BT scan's rows by category; a new scan clears the old ones. */
@RunWith(RobolectricTestRunner.class)
public class LocalFileContentProviderTest {

    @Test
    public void storesReturnsAndClearsACategory() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo2.PACKAGE_NAME = app.getPackageName();
        BtFileCacheManager cache = new BtFileCacheManager(app);
        cache.addFile("/sdcard/a.torrent");
        cache.addFiles(Arrays.asList("/sdcard/d/b.torrent", "/sdcard/d/c.torrent", "/sdcard/a.torrent"));

        Cursor c = app.getContentResolver().query(LocalFileContract.LocalFileColumns.getCategoryUri(7),
                new String[]{LocalFileContract.LocalFileColumns.LOCAL_PATH}, null, null,
                LocalFileContract.LocalFileColumns.LOCAL_PATH);
        assertEquals(3, c.getCount());
        c.moveToFirst();
        assertEquals("/sdcard/a.torrent", c.getString(0));
        c.close();

        cache.clearCache();
        c = app.getContentResolver().query(LocalFileContract.LocalFileColumns.getCategoryUri(7), null, null, null, null);
        assertEquals(0, c.getCount());
        c.close();

        try {
            app.getContentResolver().query(LocalFileContract.LocalFileColumns.CONTENT_URI, null, null, null, null);
            fail("the plain list is for inserts only");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
