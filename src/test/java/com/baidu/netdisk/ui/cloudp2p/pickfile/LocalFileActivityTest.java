package com.baidu.netdisk.ui.cloudp2p.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The phone's files picker of a conversation: the file ticked goes back to the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class LocalFileActivityTest {

    @Test
    public void theFileTickedGoesBackToTheConversation() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File memo = new File(root, "memo.txt");
        memo.createNewFile();
        StorageHelper.refreshInstance(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class)
                .putExtra(LocalFileActivity.EXTRA_FILE_CATEGORY, LocalFileActivity.FILE_CATEGORY_ALL)
                .putExtra(FileCategoryActivity.EXTRA_FORM_PAGE, FileCategoryActivity.FORM_PAGE_CONVERSATION);
        LocalFileActivity activity = Robolectric.buildActivity(LocalFileActivity.class, open).setup().get();
        SDCardFragment files = (SDCardFragment) activity.mLocalFileFragment;
        // the folder is read by a loader on a background thread
        for (long end = Waiting.deadline(); Waiting.before(end) && files.mAdapter.getCount() == 0; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        ListView list = files.getView().findViewById(R.id.file_list);
        int row = 0;
        while (!OpenNetdiskActivityTest.texts(files.mAdapter.getView(row, null, list)).contains("memo.txt")) {
            row++;
        }
        files.onItemClick(list, files.mAdapter.getView(row, null, list), row, 0);
        assertTrue(activity.mShareButton.isEnabled());
        activity.mShareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        ArrayList<FileItem> picked = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(FileCategoryActivity.EXTRA_LOCAL_FILES);
        assertEquals(1, picked.size());
        assertEquals(memo.getAbsolutePath(), picked.get(0).getFilePath());
    }
}
