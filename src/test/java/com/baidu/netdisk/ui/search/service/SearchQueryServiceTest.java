package com.baidu.netdisk.ui.search.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.search.SearchAladdinTitle;
import com.baidu.netdisk.ui.search.SearchBoxContainer;
import com.baidu.netdisk.ui.search.SearchTimelineActivityTest;
import com.baidu.netdisk.uiframe.container.GroupContainer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A search on the search page asks the cloud what its words mean; the picture card gets the times they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchQueryServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    @Test
    public void aSearchedYearGivesThePictureCardThatYear() throws Exception {
        Application app = (Application) cloud.context;
        GroupContainer root = (GroupContainer) SearchTimelineActivityTest.openSearchPage().fragment.mContainerable;
        SearchBoxContainer box = (SearchBoxContainer) root.findContainerById2(1011);
        SearchAladdinTitle card = (SearchAladdinTitle) ((GroupContainer) root.findContainerById2(1015)).findContainerById2(1016);

        box.mSearchBox.setText("2023");
        box.onEditorAction(box.mSearchBox, EditorInfo.IME_NULL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent request;
        do {
            request = shadowOf(app).getNextStartedService();
            assertNotNull(request);
        } while (!SearchQueryService.ACTION_QUERY_SEMANTICS.equals(request.getAction()));
        new ServiceProvider(ServiceErrorHandler.getExecutor(app), TaskExecutor.getInstance(), app)
                .getSchedulerService(request).onHandleIntent(request, app);
        OpenNetdiskActivityTest.waitFor(app, () -> card.classInfo != null && !card.classInfo.mTimeItems.isEmpty());

        // 2023-01-01 00:00:00 to 2023-12-31 23:59:59 UTC, in seconds as date_taken counts them
        assertEquals(1672531200L, card.classInfo.mTimeItems.get(0).mFrom);
        assertEquals(1704067199L, card.classInfo.mTimeItems.get(0).mTo);
    }
}
