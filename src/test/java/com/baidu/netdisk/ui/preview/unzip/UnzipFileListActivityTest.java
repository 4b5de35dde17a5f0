package com.baidu.netdisk.ui.preview.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.cloudunzip.db.FileOperationBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The archive list screen shows a folder's entries, opens a sub folder on a click and comes back on back; its footer unzips the archive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UnzipFileListActivityTest {
    private static final String BDUSS = "bduss-1001";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<UnzipFileListActivity> controller;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        TestAccount.signIn("1001", BDUSS, "alice");
        // the listing request goes to the scheduler service, which the test does not run
        ((BaseApplication) context).setSchedulerService(Service.class);
    }

    @After
    public void tearDown() throws Exception {
        // the screen leaves BaseActivity's stack of open screens, which other tests read
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestAccount.signOut();
        ((BaseApplication) context).setSchedulerService(null);
    }

    private void cache(String dir, String name, boolean isDir) throws Exception {
        FileOperationBuilder builder = new FileOperationBuilder(BDUSS);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(builder.createFileOperation(dir + name, name, isDir, 1L, dir));
        context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations);
    }

    /** The list loads on a loader thread: waits (up to 2 s) until it shows the expected row count. */
    private static int rowsOnceLoaded(UnzipFileListFragment fragment, int expected) throws InterruptedException {
        for (int i = 0; i < 40 && fragment.mAdapter.getCount() != expected; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return fragment.mAdapter.getCount();
    }

    @Test
    public void listsAFolderAndOpensItsSubFolder() throws Exception {
        cache("/a.zip/", "docs", true);
        cache("/a.zip/", "notes.txt", false);
        cache("/a.zip/docs/", "inner.txt", false);
        Intent intent = new Intent(context, UnzipFileListActivity.class)
                .putExtra("extra_key_path", "/a.zip")
                .putExtra("extra_key_subpath", "/")
                .putExtra("extra_key_activity_type", 1);
        controller = Robolectric.buildActivity(UnzipFileListActivity.class, intent).setup();
        UnzipFileListActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        UnzipFileListFragment fragment = activity.mUnzipFileListFragment;
        assertEquals(2, rowsOnceLoaded(fragment, 2));

        // folders come first: the click on row 0 opens "docs"
        fragment.onItemClick(fragment.mListView, null, fragment.mListView.getHeaderViewsCount(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("/docs/", fragment.mCurrentSubPath);
        assertEquals(1, rowsOnceLoaded(fragment, 1));

        fragment.backToParent();
        ShadowLooper.idleMainLooper();
        assertEquals("/", fragment.mCurrentSubPath);
        assertEquals(2, rowsOnceLoaded(fragment, 2));
    }

    @Test
    public void aLaunchWithoutTheArchiveClosesTheScreen() {
        controller = Robolectric.buildActivity(UnzipFileListActivity.class,
                new Intent(context, UnzipFileListActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theFooterUnzipsTheWholeArchiveBesideIt() throws Exception {
        cache("/docs/a.zip/", "notes.txt", false);
        Intent intent = new Intent(context, UnzipFileListActivity.class)
                .putExtra("extra_key_path", "/docs/a.zip")
                .putExtra("extra_key_subpath", "/")
                .putExtra("extra_key_activity_type", 1);
        controller = Robolectric.buildActivity(UnzipFileListActivity.class, intent).setup();
        UnzipFileListActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        UnzipFileFooterFragment footer = (UnzipFileFooterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("UnzipFileFooterFragment");

        footer.mFooterUnzip.performClick();
        Intent unzip = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessUnzipGuideDialogActivity.class.getName(), unzip.getComponent().getClassName());
        assertEquals(2, unzip.getIntExtra("key_show_type", -1));
        assertEquals("/docs/a.zip", unzip.getStringExtra("extra_key_path"));
        assertEquals(java.util.Collections.singletonList("/"), unzip.getStringArrayListExtra("extra_key_subpaths"));
        assertEquals("/docs", unzip.getStringExtra("extra_key_topath"));
    }
}
