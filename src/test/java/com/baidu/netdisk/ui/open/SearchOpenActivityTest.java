package com.baidu.netdisk.ui.open;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProvider;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Another app's file picker searches the cloud: the typed word's matches are counted in the result bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchOpenActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        Robolectric.setupContentProvider(SearchHistoryProvider.class, SearchHistoryContract.AUTHORITY);
        cloud.holdRequests();
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/docs/plan.pdf", new byte[]{1}, "fail", now);
        cloud.account().putFile("/docs/old plan.pdf", new byte[]{2}, "fail", now);
        cloud.account().putFile("/docs/notes.txt", new byte[]{3}, "fail", now);
        // The search asks the cloud (its results go to the search table): no diff has run for the account.
        CloudImageDiffConfig.resetDiffState();
    }

    @Test
    public void searchShowsTheMatchesCountInTheResultBar() throws Exception {
        searchPlanAndSeeBothPlans();
    }

    @Test
    public void afterTheFirstDiffTheSearchStillShowsOnlyTheMatchingFiles() throws Exception {
        // the first diff done, the list reads the app's cached file list (with the search's selection)
        OpenNetdiskActivityTest.storeListing(cloud.context, "/docs");
        PersonalConfig.getInstance().putBoolean("diff_result", true);
        try {
            searchPlanAndSeeBothPlans();
        } finally {
            CloudImageDiffConfig.resetDiffState();
        }
    }

    private void searchPlanAndSeeBothPlans() throws Exception {
        // The folder screen hands its own intent on to the search screen (onButtonSearchClick).
        CallbackParams caller = new CallbackParams("app-42", "com.example.reader", "md5", "binder-1");
        Intent intent = OpenDirActivity.startActivity(cloud.context, new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)),
                "s1", caller, new CloudFile("/docs")).setAction("com.baidu.netdisk.action.GET_DLINK")
                .setClass(cloud.context, SearchOpenActivity.class);
        ActivityController<SearchOpenActivity> controller = Robolectric.buildActivity(SearchOpenActivity.class, intent).setup();
        SearchOpenActivity activity = controller.get();
        activity.mSearchBox.setText("plan");
        activity.findViewById(R.id.search_button).performClick();
        String twoFound = activity.getString(R.string.search_result_tips, 2);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> activity.mSearchResultBar.getVisibility() == View.VISIBLE
                && twoFound.equals(activity.mSearchResultTextView.getText().toString()));

        assertEquals(2, activity.mFragment.mCursorAdapter.getCount());
        controller.pause().stop().destroy();
    }
}
