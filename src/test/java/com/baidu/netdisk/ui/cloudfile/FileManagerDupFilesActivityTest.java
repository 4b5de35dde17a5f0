package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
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

/** A move that met files of the same name asks, file by file, what to do, and sends the answer to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class FileManagerDupFilesActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
    }

    @Test
    public void overwritingMovesTheFileOverTheOneOfTheSameName() throws Exception {
        CloudFileApi api = new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID);
        api.createDirectory("/inbox", 0, null, true);
        api.createDirectory("/docs", 0, null, true);
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/inbox/a.txt", new byte[]{1, 2, 3}, "fail", now);
        cloud.account().putFile("/docs/a.txt", new byte[]{9}, "fail", now);
        FileManagerFailedListActivityTest.storeFailedRow(cloud, 2, "/inbox/a.txt", "/docs/a.txt");

        // as the file list opens it after a move left files of the same name
        Intent open = new Intent(cloud.context, FileManagerDupFilesActivity.class).putExtra("extra_task_type", 0);
        FileManagerDupFilesActivity activity = Robolectric.buildActivity(FileManagerDupFilesActivity.class, open).setup().get();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("a.txt", ((TextView) ask.findViewById(R.id.src_filename)).getText().toString());
        assertEquals("a.txt", ((TextView) ask.findViewById(R.id.dest_filename)).getText().toString());

        ask.findViewById(com.baidu.netdisk.component.base.R.id.dialog_button_ok).performClick();
        assertTrue(activity.isFinishing());
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> cloud.account().get("/inbox/a.txt") == null);

        assertNull(cloud.account().get("/inbox/a.txt"));
        assertEquals(3, cloud.account().get("/docs/a.txt").size);
    }
}
