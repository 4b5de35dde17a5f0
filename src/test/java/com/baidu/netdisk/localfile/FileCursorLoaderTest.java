package com.baidu.netdisk.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.MatrixCursor;
import android.os.Environment;
import android.util.Pair;

import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCount;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The local file list reads the device's storage: "/" lists the primary volume, folders first. */
@RunWith(RobolectricTestRunner.class)
public class FileCursorLoaderTest {

    @Test
    public void listsTheStorageRootFoldersFirstWithoutHiddenEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        new File(root, "b.txt").createNewFile();
        new File(root, ".hidden").createNewFile();
        new File(root, "Zdir").mkdirs();
        StorageHelper.refreshInstance(app);

        Pair<MatrixCursor, FileTypeCount> result = new FileCursorLoader(app, "/").loadInBackground();
        MatrixCursor cursor = result.first;
        int rows = 0;
        String[] names = new String[2];
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
            if (name.equals("Zdir") || name.equals("b.txt") || name.equals(".hidden")) {
                names[rows++] = name;
            }
        }
        assertEquals(2, rows);
        assertEquals("Zdir", names[0]);
        assertEquals("b.txt", names[1]);
        assertNull(new FileCursorLoader(app, "").loadInBackground());
    }
}
