package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.kernel.android.util.monitor.StorageStatusMonitor;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The kernel's receiver and provider, as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class KernelComponentsTest {

    @Test
    public void storageMonitorTellsWhichStorageWasMounted() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        StorageStatusMonitor monitor = new StorageStatusMonitor(app, new StorageStatusMonitor.StateChangeListener() {
            @Override
            public void onSdCardStateChanged() {
                events.add("sd");
            }

            @Override
            public void onInternalStorageStateChanged() {
                events.add("internal");
            }
        });
        // The helper is a process-wide singleton; other tests may have built it for an earlier
        // application's folders.
        String internal = StorageHelper.refreshInstance(app).getInternalStoragePath();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(internal))));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(new File("/not/a/storage"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[internal]", events.toString());
        monitor.unregisterMonitor(app);
    }

    @Test
    public void fileProviderSharesTheAppsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String authority = app.getPackageName() + ".nestdiskFileprovider";
        ProviderInfo info = app.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(com.baidu.netdisk.FileProvider.class).create(info);
        File file = new File(app.getFilesDir(), "shared.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes("UTF-8"));
        }
        Uri uri = androidx.core.content.FileProvider.getUriForFile(app, authority, file);
        assertEquals("content://" + authority + "/files/shared.txt", uri.toString());
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("shared.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(5, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
