package com.baidu.netdisk.ui.cloudp2p.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The file picker of a conversation lists the cloud's files in its first tab; going to the local files drops the cloud selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class FileCategoryActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private Class<? extends Service> schedulerService;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        schedulerService = BaseApplication.getSchedulerService();
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        cloud.account().putFile("/notes.txt", new byte[]{1}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(schedulerService);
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
}
