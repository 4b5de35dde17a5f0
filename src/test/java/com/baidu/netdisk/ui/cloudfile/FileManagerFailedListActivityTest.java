package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The list of files a move could not take shows their names; going back leads on to the files of the same name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class FileManagerFailedListActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
    }

    /** A conflict row as the move job stores it from the task's answer. */
    public static void storeFailedRow(SignedInCloud cloud, int failedType, String from, String to) {
        ContentValues row = new ContentValues();
        row.put("task_id", 7L);
        row.put("from_file_path", from);
        row.put("from_file_size", 3);
        row.put("from_file_ctime", 1600000000L);
        row.put("from_file_isdir", 0);
        row.put("to_file_path", to);
        row.put("to_file_size", 1);
        row.put("to_file_ctime", 1500000000L);
        row.put("to_file_isdir", 0);
        row.put("failed_type", failedType);
        cloud.context.getContentResolver().insert(
                CloudFileContract.FileManagerFailed.getFailedListUri(SignedInCloud.BDUSS), row);
    }

    @Test
    public void theFailedFilesAreListedAndBackOpensTheDuplicates() throws Exception {
        storeFailedRow(cloud, 1, "/inbox/lost.txt", null);
        // as the file list opens it when a move both failed for some files and met same names (3)
        Intent open = new Intent(cloud.context, FileManagerFailedListActivity.class)
                .putExtra("extra_file_manager_failed_type", 3);
        FileManagerFailedListActivity activity = Robolectric.buildActivity(FileManagerFailedListActivity.class, open).setup().get();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> activity.mAdapter.getCount() == 1);

        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = list.findViewById(R.id.listview);
        TextView name = activity.mAdapter.getView(0, null, rows).findViewById(R.id.src_filename);
        assertEquals("lost.txt", name.getText().toString());

        list.findViewById(com.baidu.netdisk.component.base.R.id.dialog_button_ok).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileManagerDupFilesActivity.class.getName(), next.getComponent().getClassName());
    }
}
