package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.netdisk.StartTest.runStartedServices;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.utils.FormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The file tab's flows from the main screen, in the program as it starts: the account's files on
 * the cloud service stand-in, each service the app starts run as Android runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = StartTest.NoSandboxActivities.class)
public class FileTabTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private NetdiskFileFragment list;
    /** The search page's result list, once open. */
    private BaseNetdiskFragment results;

    @Before
    public void startTheProgram() throws InterruptedException {
        // a phone's shared storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/beach.jpg", new byte[]{1}, "fail", now);
        cloud.account().putFile("/photos/trip.jpg", new byte[]{2, 3}, "fail", now);
        cloud.account().putFile("/zoo.txt", new byte[]{4}, "fail", now);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        main.windowFocusChanged(true);
        MyNetdiskActivity tab = (MyNetdiskActivity) main.get().getLocalActivityManager().getActivity("MyNetdiskActivity");
        list = (NetdiskFileFragment) tab.getDefaultFragment();
        runUntil(() -> rows().contains("beach.jpg"));
    }

    @After
    public void endTheProgram() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        StartTest.endServices();
    }

    @Test
    public void tappingAnImageOpensTheViewer() throws Exception {
        tap(rows().indexOf("beach.jpg"));
        Activity viewer = open(nextStarted());
        assertEquals(ImagePagerActivity.class, viewer.getClass());
        assertEquals("beach.jpg", ((TextView) viewer.findViewById(R.id.imagepage_title)).getText().toString());
    }

    @Test
    public void aFolderInfoPageNamesTheFolderKinds() throws Exception {
        tap(rows().indexOf("photos"));
        runUntil(() -> rows().contains("trip.jpg"));
        // the folder's title bar hands its info button on to the list, as the tab joined them
        ((MyNetdiskActivity) list.getActivity()).getTitleBar().mClickListener.onRightButtonClicked(null);
        Activity info = open(nextStarted());
        assertEquals(DirectorInfoActivity.class, info.getClass());
        List<String> kinds = new ArrayList<>();
        for (int kind : new int[]{R.id.rb_normal_directory, R.id.rb_photo_album, R.id.rb_travel_album, R.id.rb_baby_album}) {
            kinds.add(((TextView) info.findViewById(kind)).getText().toString());
        }
        assertEquals(Arrays.asList("普通文件夹", "相册", "旅行相册", "宝宝相册"), kinds);
        // a plain folder
        assertTrue(((RadioButton) info.findViewById(R.id.rb_normal_directory)).isChecked());
    }

    @Test
    public void aFolderDetailShowsItsNameSizeAndPath() throws Exception {
        list.onItemLongClick(list.mListView, null, rows().indexOf("photos") + list.mListView.getHeaderViewsCount(), 0);
        list.mEditBottomBar.findViewWithTag("EditMoreMenu").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView details = ShadowDialog.getLatestDialog().findViewById(R.id.doc_info_more_details);
        assertNotNull(details.getDrawable()); // the sheet's header shows its details button
        details.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog info = ShadowDialog.getLatestDialog();
        TextView size = info.findViewById(R.id.info_size);
        // the folder's size is asked of the server
        runUntil(() -> FormatUtil.formatSize(2).equals(size.getText().toString()));
        assertEquals("文件夹信息", ((TextView) info.findViewById(R.id.document_title)).getText().toString());
        // the name, then the rename icon
        assertEquals("photos", ((TextView) info.findViewById(R.id.info_name)).getText().toString().trim());
        assertEquals("photos", ((TextView) info.findViewById(R.id.info_location)).getText().toString());
    }

    @Test
    public void aSecondSearchForAWordThatNamesNothingShowsNoResults() throws Exception {
        list.mHeadSearch.performClick();
        SearchActivity search = (SearchActivity) open(nextStarted());
        results = search.mFragment;
        assertEquals(Collections.singletonList("beach.jpg"), search(search, "beach", 1));
        assertEquals(Collections.emptyList(), search(search, "nothing", 0));
    }

    /** Types the word into the search box and searches; the names of the results, once count show. */
    private List<String> search(SearchActivity search, String word, int count) throws InterruptedException {
        search.mSearchBox.setText(word);
        search.findViewById(R.id.search_button).performClick();
        MyNetdiskAdapter results = search.mFragment.mCursorAdapter;
        runUntil(() -> results.getCount() == count);
        // what comes later changes nothing: a stale list would bring back its rows
        for (int i = 0; i < 10; i++) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(count, results.getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(OpenNetdiskActivityTest.texts(results.getView(i, null, search.mFragment.mListView)).get(0));
        }
        return names;
    }

    /** Creates the activity that the intent names and runs it up to visible. */
    private Activity open(Intent intent) throws ReflectiveOperationException {
        ActivityController<Activity> screen = ActivityController.of((Activity) Class.forName(
                intent.getComponent().getClassName()).getDeclaredConstructor().newInstance(), intent);
        screens.add(screen);
        screen.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Taps the list's row, as the list view hands on a tap: with the id of the row tapped. */
    private void tap(int row) {
        shadowOf(list.mListView).performItemClick(row + list.mListView.getHeaderViewsCount());
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = {null};
        runUntil(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The file names of the tab's rows, in order. */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.mCursorAdapter.getCount(); i++) {
            View row = list.mCursorAdapter.getView(i, null, list.mListView);
            names.add(OpenNetdiskActivityTest.texts(row).get(0));
        }
        return names;
    }

    /**
     * Runs the main thread and the services started meanwhile until done holds. Android passes a
     * change of the file table on to the lists under it; Robolectric only to observers at or below
     * the changed address, so the change is handed on to the list's address.
     */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            runStartedServices();
            for (BaseNetdiskFragment shown : new BaseNetdiskFragment[]{list, results}) {
                if (shown != null && shown.mUri != null) {
                    RuntimeEnvironment.getApplication().getContentResolver().notifyChange(shown.mUri, null, false);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
