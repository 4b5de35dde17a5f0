package com.baidu.netdisk.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.main.provider.ActivityStartProvider;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.open.OpenFileDialog;
import com.baidu.netdisk.utils.storage.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/**
 * A file opened while another file's preview is loading: the new dialog cancels the first one
 * (CancelPreviewReceiver) and starts its own download once the first has let go of its task
 * (CancelPreviewFinishReceiver).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class CancelPreviewReceiversTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final List<ActivityController<OpenFileDialog>> dialogs = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        // the transfer tables stand under the file system provider's authority (as the program's start names it)
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        // the preview is downloaded to the phone's storage; its folder is fixed once a JVM (from the
        // first test's storage folder), so its room is given by name
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(StoragePaths.getPreviewDir(), 100000, 100000, 100000);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<OpenFileDialog> dialog : dialogs) {
            dialog.pause().stop().destroy();
        }
    }

    /** The download dialog for the file, opened as the app's download-dialog call starts it. */
    private OpenFileDialog open(String path) {
        new ActivityStartProvider().openDownLoadDialog(host, "1", path, 3L, 7, "file_list");
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<OpenFileDialog> dialog = Robolectric.buildActivity(OpenFileDialog.class, intent).setup();
        dialogs.add(dialog);
        return dialog.get();
    }

    @Test
    public void aSecondFileCancelsTheFirstPreviewAndLoadsWhenItIsLetGo() throws Exception {
        OpenFileDialog first = open("/a.pdf");
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> first.mTask != null && first.mTask.mTaskId > 0);

        OpenFileDialog second = open("/b.pdf");
        // the first dialog got the cancel and closed; the second waits for it
        assertTrue(first.isFinishing());
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> second.mTask != null);
        assertEquals("/b.pdf", second.mTask.mRemoteUrl);
        assertFalse(second.isFinishing());
    }

    @Test
    public void aFirstPreviewCancelledBeforeItsDownloadExistsStillLetsTheSecondLoad() throws Exception {
        // each dialog's download is created in the background, run here when the test lets it
        List<Runnable> creating = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(creating::add);
        try {
            OpenFileDialog first = open("/a.pdf");
            assertTrue(first.mTask == null && creating.size() == 1);

            OpenFileDialog second = open("/b.pdf");
            assertTrue(first.isFinishing());
            // the first dialog's creation ends after its cancel; the second waits for it to let go
            OpenNetdiskActivityTest.waitFor(cloud.context, () -> {
                while (!creating.isEmpty()) {
                    Thread worker = new Thread(creating.remove(0));
                    worker.start();
                    try {
                        worker.join();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return second.mTask != null;
            });
            assertEquals("/b.pdf", second.mTask.mRemoteUrl);
        } finally {
            // the app's other background work (the sign-out at the end) runs as usual again
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }
}
