package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProvider;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A category picked on the search screen: its files from the cloud, under a box that searches that category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchCategoryActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        Robolectric.setupContentProvider(SearchHistoryProvider.class, SearchHistoryContract.AUTHORITY);
        cloud.holdRequests();
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/holiday.mp4", new byte[]{1}, "fail", now);
        cloud.account().putFile("/notes.txt", new byte[]{2}, "fail", now);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @Test
    public void theVideoCategoryListsTheVideosAndSearchesThem() throws Exception {
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        // the second entry of the category grid: videos
        search.get().onItemClick(1);
        Intent open = shadowOf(search.get()).getNextStartedActivityForResult().intent;
        assertEquals(SearchCategoryActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<SearchCategoryActivity> controller = Robolectric.buildActivity(SearchCategoryActivity.class, open).setup();
        SearchCategoryActivity activity = controller.get();
        SearchCategoryFileFragment page = activity.mFragment;
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() == 1);
        assertTrue(OpenNetdiskActivityTest.texts(page.mCursorAdapter.getView(0, null, page.mListView))
                .contains("holiday.mp4"));
        assertEquals(activity.getString(R.string.search_hint_video), page.mSearchBox.getHint().toString());

        // the box searches the videos
        page.mSearchButton.performClick();
        Intent searching = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searching.getComponent().getClassName());
        assertEquals(1, searching.getIntExtra(SearchCategoryActivity.EXTRA_CATEGORY, -1));
        controller.pause().stop().destroy();
        search.pause().stop().destroy();
    }
}
