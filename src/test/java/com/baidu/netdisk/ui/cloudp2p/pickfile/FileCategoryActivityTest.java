package com.baidu.netdisk.ui.cloudp2p.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.localfile.cloudp2p.DocFragment;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The file picker of a conversation lists the cloud's files in its first tab; going to the local files drops the cloud
 * selection, and a row of the local tab opens the phone's files of its kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class FileCategoryActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        cloud.account().putFile("/notes.txt", new byte[]{1}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @Test
    public void theCloudTabListsTheFilesAndLeavingItDropsTheSelection() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt(FileCategoryActivity.EXTRA_FORM_PAGE, FileCategoryActivity.FORM_PAGE_CONVERSATION);
        ActivityController<FileCategoryActivity> controller = Robolectric.buildActivity(FileCategoryActivity.class,
                new Intent(cloud.context, FileCategoryActivity.class).putExtras(extras)).setup();
        FileCategoryActivity activity = controller.get();
        CloudP2PNetdiskFileFragment page = (CloudP2PNetdiskFileFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CloudP2PNetdiskFileFragment).findFirst().get();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() == 1);
        assertTrue(OpenNetdiskActivityTest.texts(page.mCursorAdapter.getView(0, null, page.mListView)).contains("notes.txt"));

        // a tap on a file selects it for sending
        page.onItemClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);
        assertTrue(page.mSendButton.isEnabled());

        // the local files' tab drops the cloud selection
        activity.mViewPager.setCurrentItem(FileCategoryActivity.INDEX_LOCAL_FILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileCategoryActivity.INDEX_LOCAL_FILE_TAB, activity.mCurrentIndex);
        assertTrue(page.isViewMode);
        controller.pause().stop().destroy();
    }

    @Test
    public void theLocalTabsDocumentsRowOpensThePhonesDocuments() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "work").mkdirs();
        Files.write(new File(root, "work/plans.doc").toPath(), new byte[]{1});
        Files.write(new File(root, "beach.jpg").toPath(), new byte[]{1});
        StorageHelper.refreshInstance(cloud.context);
        ActivityController<FileCategoryActivity> controller = Robolectric.buildActivity(FileCategoryActivity.class,
                new Intent(cloud.context, FileCategoryActivity.class)
                        .putExtra(FileCategoryActivity.EXTRA_FORM_PAGE, FileCategoryActivity.FORM_PAGE_CONVERSATION)).setup();
        FileCategoryActivity activity = controller.get();
        activity.mViewPager.setCurrentItem(FileCategoryActivity.INDEX_LOCAL_FILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        LocalFileCategoryFragment categories = (LocalFileCategoryFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof LocalFileCategoryFragment).findFirst().get();
        ListView rows = categories.getView().findViewById(R.id.local_file_category_list);
        int documents = 0;
        while (!OpenNetdiskActivityTest.texts(rows.getAdapter().getView(documents, null, rows))
                .contains(cloud.context.getString(R.string.type_document))) {
            documents++;
        }

        rows.performItemClick(rows.getAdapter().getView(documents, null, rows), documents, documents);

        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LocalFileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(LocalFileActivity.FILE_CATEGORY_DOC, open.getIntExtra(LocalFileActivity.EXTRA_FILE_CATEGORY, -1));
        LocalFileActivity files = Robolectric.buildActivity(LocalFileActivity.class, open).setup().get();
        DocFragment page = (DocFragment) files.mLocalFileFragment;
        // the phone's folders are walked by a loader on a background thread
        for (long end = Waiting.deadline(); Waiting.before(end) && page.mAdapter.getCount() == 0; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        ListView list = page.getView().findViewById(R.id.doc_list);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < page.mAdapter.getCount(); i++) {
            listed.addAll(OpenNetdiskActivityTest.texts(page.mAdapter.getView(i, null, list)));
        }
        assertTrue(listed.toString(), listed.contains("plans.doc"));
        assertFalse(listed.toString(), listed.contains("beach.jpg"));
        controller.pause().stop().destroy();
    }
}
