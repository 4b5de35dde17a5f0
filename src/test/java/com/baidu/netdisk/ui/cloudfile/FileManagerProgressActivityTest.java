package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The file task's progress screen, opened from its notification, follows the progress the task broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileManagerProgressActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the screen as the task's ongoing notification does: a move at 10%. */
    private FileManagerProgressActivity openMove() {
        Intent open = new Intent(context, FileManagerProgressActivity.class)
                .putExtra("extra_file_manager_task_type", 0)
                .putExtra("extra_file_manager_progress", 10);
        return Robolectric.buildActivity(FileManagerProgressActivity.class, open).setup().get();
    }

    /** Sends a task update the way the file jobs do: an ordered broadcast of the task's bean. */
    private static void broadcast(FileManagerBroadcastBean bean) {
        BaseApplication.getInstance().sendOrderedBroadcast(new Intent("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS")
                .putExtra("extra_file_manager_result", bean), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FileManagerBroadcastBean state(String status, int progress) {
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(7L, 0, null, 0, 0, 0, "/docs", false);
        bean.taskStatus = status;
        bean.progress = progress;
        return bean;
    }

    @Test
    public void theProgressFollowsTheTaskAndSuccessClosesTheScreen() {
        FileManagerProgressActivity activity = openMove();
        assertEquals("10%", activity.mProgressText.getText().toString());

        broadcast(state("running", 40));
        assertEquals("40%", activity.mProgressText.getText().toString());
        assertFalse(activity.isFinishing());

        broadcast(state("success", 100));
        assertEquals(context.getString(R.string.filemanager_move_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filesThatAlreadyExistOpenTheDuplicatesScreen() {
        FileManagerProgressActivity activity = openMove();
        FileManagerBroadcastBean failed = state("failed", 100);
        failed.failedType = 2;
        failed.totalFailedCount = 1;

        broadcast(failed);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileManagerDupFilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(FileManagerDupFilesActivity.EXTRA_TASK_TYPE, -1));
        assertTrue(activity.isFinishing());
    }
}
