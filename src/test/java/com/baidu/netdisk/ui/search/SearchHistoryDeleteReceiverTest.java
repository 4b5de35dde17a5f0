package com.baidu.netdisk.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProvider;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.uiframe.container.CommonActivity;
import com.baidu.netdisk.uiframe.container.ContainerBuilder;
import com.baidu.netdisk.uiframe.container.ContainerFactory;
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorProxyType;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The search page's recent searches: the delete mark of one removes it from the history and the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchHistoryDeleteReceiverTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    private List<String> history() {
        List<String> texts = new ArrayList<>();
        try (Cursor cursor = cloud.context.getContentResolver().query(
                SearchHistoryContract.SearchHistory.buildContentUri(SignedInCloud.BDUSS),
                SearchHistoryContract.SearchHistory.Query.PROJECTION, null, null, null)) {
            while (cursor.moveToNext()) {
                texts.add(cursor.getString(SearchHistoryContract.SearchHistory.Query.SEARCHED_TEXT_INDEX));
            }
        }
        return texts;
    }

    @Test
    public void theDeleteMarkOfARecentSearchRemovesItFromTheHistoryAndTheList() throws Exception {
        Robolectric.setupContentProvider(SearchHistoryProvider.class, SearchHistoryContract.AUTHORITY);
        SearchHistoryProviderHelper helper = new SearchHistoryProviderHelper(SignedInCloud.BDUSS);
        helper.insertHistory(cloud.context, "notes");
        helper.insertHistory(cloud.context, "plans");

        // the recent searches' list, with the container that listens for deletions inside it
        CursorInfo cursor = new CursorInfo();
        cursor.mCursorType = CursorProxyType.CURSOR_TYPE_FOLDER;
        CommonListInfo list = new CommonListInfo();
        list.mDataInfo = new ListDataInfo();
        list.mDataInfo.data = cursor;
        list.mDataInfo.mLayoutInfo = new ListDataInfo.LayoutInfo();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new ContainerBuilder(caller)
                .pushGroup(1012, ContainerFactory.TYPE_LIST_PLAIN, list, null)
                .addContainer(-1, ContainerFactory.TYPE_SEARCH_TAB, null, null)
                .popGroup().show();
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView recent = ((ListContainer) page.fragment.mContainerable).getRecyclerView();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> recent.getChildCount() == 2);

        int notes = OpenNetdiskActivityTest.texts(recent.getChildAt(0)).contains("notes") ? 0 : 1;
        recent.getChildAt(notes).findViewById(R.id.search_history_delete).performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> recent.getAdapter().getItemCount() == 1);
        assertEquals(List.of("plans"), history());
    }
}
