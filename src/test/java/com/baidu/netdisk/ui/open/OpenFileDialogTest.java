package com.baidu.netdisk.ui.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.netdisk.account.TestAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The open pages' file dialog: it shows the download of the cloud file it is asked to open. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileDialogTest {

    @After
    public void tearDown() throws InterruptedException {
        TestAccount.signOut();
    }

    @Test
    public void cloudFileOpensInTheDownloadDialog() {
        TestAccount.signIn("1001", "bduss-1001", "open-user");
        Intent intent = new Intent().putExtra(OpenFileDialog.EXTRA_KEY_REMOTE_PATH, "/docs/plan.pdf")
                .putExtra(OpenFileDialog.EXTRA_KEY_SIZE, 4096L).putExtra(OpenFileDialog.EXTRA_KEY_FID, "77")
                .putExtra(OpenFileDialog.EXTRA_KEY_FILE_NAME, "plan.pdf");
        ActivityController<OpenFileDialog> controller = Robolectric.buildActivity(OpenFileDialog.class, intent).setup();
        OpenFileDialog dialog = controller.get();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(OpenFileDialog.MAX_PROGRESS, dialog.mProgressBar.getMax());
        assertEquals("/docs/plan.pdf", dialog.mRemotePath);
        assertEquals("1", dialog.mTransmitterType);
        controller.pause().stop().destroy();
    }
}
