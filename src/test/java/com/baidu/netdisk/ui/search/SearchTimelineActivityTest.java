package com.baidu.netdisk.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProvider;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.uiframe.container.CommonActivity;
import com.baidu.netdisk.uiframe.container.ContainerBuilder;
import com.baidu.netdisk.uiframe.container.ContainerFactory;
import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.baidu.netdisk.uiframe.container.GroupContainerInfo;
import com.baidu.netdisk.uiframe.container.LayoutContainerInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search page's picture card: a word naming a known person, then a tap on the card, opens the timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SearchTimelineActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        CloudImageDiffConfig.resetDiffState();
        BaseActivity.getActivityStack().clear();
    }

    /** The search page: the search box above the result group, which holds the picture card and the list. */
    public static CommonActivity openSearchPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new ContainerBuilder(caller)
                .pushGroup(-1, ContainerFactory.TYPE_HOME, new LayoutContainerInfo(LayoutContainerInfo.LAYOUT_CONTAINER_TYPE_LINEAR_LAYOUT), null)
                .addContainer(1011, ContainerFactory.TYPE_SEARCH_BOX, new SearchBoxInfo(), null)
                .pushGroup(1015, ContainerFactory.TYPE_SEARCH_RESULT, new GroupContainerInfo(), null)
                .addContainer(1016, ContainerFactory.TYPE_31, null, null)
                .addContainer(new SearchFileDetailUiUtil().createListContainer())
                .popGroup().popGroup().show();
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void typingAKnownPersonsNameThenTappingThePictureCardOpensTheTimeline() throws Exception {
        Robolectric.setupContentProvider(CloudImageProvider.class, CloudImageContract.AUTHORITY);
        ContentValues person = new ContentValues();
        person.put(CloudImageContract.PersonColumns.PERSON_ID, "p1");
        person.put(CloudImageContract.PersonColumns.NAME, "Mia");
        person.put(CloudImageContract.PersonColumns.COUNT_COLUMN, 3);
        cloud.context.getContentResolver().insert(CloudImageContract.PersonUris.getPersonsUri(SignedInCloud.BDUSS), person);
        // the file list has synced once: typing searches locally
        PersonalConfig.getInstance().putBoolean("diff_result", true);

        CommonActivity page = openSearchPage();
        GroupContainer root = (GroupContainer) page.fragment.mContainerable;
        SearchResultContainer result = (SearchResultContainer) root.findContainerById2(1015);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> !result.searchResultLoader.getInfo().mPersonItems.isEmpty());

        ((SearchBoxContainer) root.findContainerById2(1011)).mSearchBox.setText("Mia");
        result.findContainerById2(1016).getRootView().performClick();

        Intent timeline = shadowOf(page).getNextStartedActivity();
        assertNotNull(timeline);
        assertEquals(SearchTimelineActivity.class.getName(), timeline.getComponent().getClassName());
        SearchTimelineActivity opened = Robolectric.buildActivity(SearchTimelineActivity.class, timeline).setup().get();
        assertNotNull(opened.findViewById(R.id.fragment_container));
    }
}
