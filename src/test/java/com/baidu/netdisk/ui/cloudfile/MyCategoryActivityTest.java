package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.ui.widget.titlebar.RecentCategoryTitleBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A category page (here the documents) lists the cloud's files of that kind only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class MyCategoryActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/plans.doc", new byte[]{1}, "fail", now);
        cloud.account().putFile("/report.pdf", new byte[]{2}, "fail", now);
        cloud.account().putFile("/beach.jpg", new byte[]{3}, "fail", now);
    }

    @Test
    public void theDocumentsPageListsTheDocuments() throws Exception {
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyCategoryActivity.startActivity(caller, 4, null);
        Intent open = shadowOf(caller).getNextStartedActivity();

        ActivityController<MyCategoryActivity> controller = Robolectric.buildActivity(MyCategoryActivity.class, open).setup();
        CategoryFileFragment page = (CategoryFileFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FsConstantsAccessor.getCategoryFileFragment2Tag());
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> page.mCursorAdapter != null && page.mCursorAdapter.getCount() >= 2);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < page.mCursorAdapter.getCount(); i++) {
            rows.addAll(OpenNetdiskActivityTest.texts(page.mCursorAdapter.getView(i, null, page.mListView)));
        }
        assertTrue(rows.toString(), rows.contains("plans.doc") && rows.contains("report.pdf"));
        assertEquals(rows.toString(), 2, page.mCursorAdapter.getCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void theRecentItemOfTheCategoryMenuOpensTheRecentPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as the file tab's category menu opens its recent item
        MyCategoryActivity.startActivity(caller, -1, null);
        Intent open = shadowOf(caller).getNextStartedActivity();

        ActivityController<MyCategoryActivity> controller = Robolectric.buildActivity(MyCategoryActivity.class, open).setup();
        assertEquals(-1, controller.get().mCategory);
        assertTrue(controller.get().mTitleBar instanceof RecentCategoryTitleBar);
        controller.pause().stop().destroy();
    }
}
