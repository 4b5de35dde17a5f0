package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProvider;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The file search: a word typed and searched shows the cloud's files whose names hold it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        Robolectric.setupContentProvider(SearchHistoryProvider.class, SearchHistoryContract.AUTHORITY);
        cloud.holdRequests();
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/notes.txt", new byte[]{1}, "fail", now);
        cloud.account().putFile("/plans.doc", new byte[]{2}, "fail", now);
        cloud.account().putFile("/old notes.txt", new byte[]{3}, "fail", now);
        // the search looks through the listing the app keeps of the cloud
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @Test
    public void searchingAWordShowsTheMatchingFiles() throws Exception {
        searchNotesAndSeeBothNotes();
    }

    @Test
    public void afterTheFirstDiffTheSearchStillShowsOnlyTheMatchingFiles() throws Exception {
        // the first diff done, the list reads the whole cached file list (with the search's selection)
        PersonalConfig.getInstance().putBoolean("diff_result", true);
        try {
            searchNotesAndSeeBothNotes();
        } finally {
            CloudImageDiffConfig.resetDiffState();
        }
    }

    @Test
    public void aSearchedWordShowsInTheHistoryOnceTheBoxIsCleared() throws Exception {
        ActivityController<SearchActivity> controller = searchNotes();
        SearchActivity activity = controller.get();
        // the word reaches the history while the box still holds it
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> historyHolds(activity, "notes"));
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> searchResultCount() > 0);

        activity.mSearchBox.setText("");

        assertEquals(View.VISIBLE, activity.mHistoryLayout.getVisibility());
        controller.pause().stop().destroy();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> searchResultCount() == 0);
    }

    private static boolean historyHolds(SearchActivity activity, String word) {
        for (int i = 0; i < activity.mHistoryAdapter.getItemCount(); i++) {
            Cursor row = activity.mHistoryAdapter.getItem(i);
            if (row != null && word.equals(row.getString(SearchHistoryContract.SearchHistory.Query.SEARCHED_TEXT_INDEX))) {
                return true;
            }
        }
        return false;
    }

    /** Types "notes" and searches, and waits for the two matches. */
    private ActivityController<SearchActivity> searchNotes() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        activity.mSearchBox.setText("notes");
        activity.findViewById(R.id.search_button).performClick();
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> activity.mFragment.mCursorAdapter.getCount() == 2);
        return controller;
    }

    private void searchNotesAndSeeBothNotes() throws Exception {
        ActivityController<SearchActivity> controller = searchNotes();
        SearchActivity activity = controller.get();

        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.addAll(OpenNetdiskActivityTest.texts(
                    activity.mFragment.mCursorAdapter.getView(i, null, activity.mFragment.mListView)));
        }
        assertEquals(rows.toString(), 2, rows.stream().filter(t -> t.endsWith("notes.txt")).count());
        // the page keeps the matches in the search table and wipes them in the background once it
        // is left: the test waits for both, so that neither reaches the next test's search
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> searchResultCount() > 0);
        controller.pause().stop().destroy();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> searchResultCount() == 0);
    }

    private int searchResultCount() {
        try (Cursor results = cloud.context.getContentResolver().query(
                CloudFileContract.Search.getSearchUri(SignedInCloud.BDUSS), null, null, null, null)) {
            return results.getCount();
        }
    }
}
