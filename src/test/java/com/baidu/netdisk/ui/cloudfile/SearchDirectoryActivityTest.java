package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProvider;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The search in a folder, opened from the folder's title bar, finds only the files under that folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchDirectoryActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        Robolectric.setupContentProvider(SearchHistoryProvider.class, SearchHistoryContract.AUTHORITY);
        cloud.holdRequests();
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/docs/notes-2024.txt", new byte[]{1}, "fail", now);
        cloud.account().putFile("/notes-old.txt", new byte[]{2}, "fail", now);
        // the search looks through the listings the app keeps of the cloud
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        OpenNetdiskActivityTest.storeListing(cloud.context, "/docs");
    }

    @Test
    public void searchingInAFolderFindsOnlyItsFiles() throws Exception {
        // as the folder's title bar search opens it
        Intent open = new Intent(cloud.context, SearchDirectoryActivity.class)
                .putExtra(SearchDirectoryActivity.SEARCH_DIR_PATH, "/docs")
                .putExtra("search_activity_source_from", 0);
        ActivityController<SearchDirectoryActivity> controller =
                Robolectric.buildActivity(SearchDirectoryActivity.class, open).setup();
        SearchDirectoryActivity activity = controller.get();
        SearchFragment results = (SearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        SearchBox box = ((SearchTitleBar) activity.getTitleBar()).getSearchBox();
        box.setText("notes");
        activity.onEditorAction(box, 0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> results.mCursorAdapter != null && results.mCursorAdapter.getCount() > 0);

        assertEquals(1, results.mCursorAdapter.getCount());
        List<String> row = OpenNetdiskActivityTest.texts(results.mCursorAdapter.getView(0, null, results.mListView));
        assertEquals(row.toString(), 1, row.stream().filter(t -> t.contains("notes-2024.txt")).count());
        controller.pause().stop().destroy();
    }

    /** The launcher hands the screen its type: 0, the safe box's, reaches the search page. */
    @Test
    public void theLauncherOpensTheSearchOfTheTypeItIsGiven() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchDirectoryActivity.startSearchDirectoryActivity(from, 0);
        ActivityController<SearchDirectoryActivity> controller = Robolectric.buildActivity(
                SearchDirectoryActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        SearchFragment results = (SearchFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        assertEquals(0, results.mSearchType);
        controller.pause().stop().destroy();
    }

    @Test
    public void theSoftKeyboardsSearchKeySearchesTheCloud() throws Exception {
        Intent open = new Intent(cloud.context, SearchDirectoryActivity.class)
                .putExtra(SearchDirectoryActivity.SEARCH_DIR_PATH, "/docs")
                .putExtra("search_activity_source_from", 0);
        ActivityController<SearchDirectoryActivity> controller =
                Robolectric.buildActivity(SearchDirectoryActivity.class, open).setup();
        SearchDirectoryActivity activity = controller.get();
        SearchFragment results = (SearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        SearchBox box = ((SearchTitleBar) activity.getTitleBar()).getSearchBox();
        box.setText("notes");
        // the keyboard's search key comes as an editor action without a key event
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> results.mCursorAdapter != null && results.mCursorAdapter.getCount() > 0);

        assertEquals(1, results.mCursorAdapter.getCount());
        controller.pause().stop().destroy();
    }
}
