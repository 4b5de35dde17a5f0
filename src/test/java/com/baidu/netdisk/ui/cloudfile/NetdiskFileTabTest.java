package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.businessplatform.service.BusinessServiceTest;
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.ui.cloudfile.addandupload.AddAndUploadDialogFragmentTest;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The file tab as the program runs it: each request goes to NetdiskService as Android starts it,
 * and each result reaches the screen's handler as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class NetdiskFileTabTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private NetdiskFileFragment page;

    @Before
    public void setUp() {
        // a new account's settings, whatever ran before: no diff done, no folder listed in the last seconds
        CloudImageDiffConfig.resetDiffState();
        PersonalConfig.getInstance().remove("last_list_path");
        PersonalConfig.getInstance().remove("last_list_time");
    }

    @After
    public void tearDown() {
        StartTest.endServices();
        PersonalConfig.getInstance().remove("shown_delete_file_vip_guide");
    }

    /** Runs the services and the main thread until done holds; Robolectric tells the list of its table's change as Android does. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            StartTest.runStartedServices();
            if (page.mUri != null) {
                cloud.context.getContentResolver().notifyChange(page.mUri, null, false);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void openFileTab() throws InterruptedException {
        openFileTab(1);
    }

    private void openFileTab(int rows) throws InterruptedException {
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        page = (NetdiskFileFragment) tab.getDefaultFragment();
        waitFor(() -> page.mCursorAdapter.getCount() == rows);
    }

    /** Selects the row of path in edit mode. */
    private void select(String path) {
        int row = 0;
        while (!path.equals(page.getItem(row).getFilePath())) {
            row++;
        }
        page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount() + row, 0);
    }

    /** Picks the root's folder named folder in the picker the tab started, and hands its answer back to the tab. */
    private void pickFolder(String folder) throws InterruptedException {
        Intent open = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, open).setup().get();
        waitFor(() -> pickerRow(picker, folder) >= 0);
        picker.mListView.performItemClick(null, pickerRow(picker, folder), 0);
        Button select = picker.findViewById(R.id.button_select);
        waitFor(select::isEnabled);
        select.performClick();
        waitFor(picker::isFinishing);
        shadowOf(page.getActivity()).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private int pickerRow(SelectFolderActivity picker, String folder) {
        cloud.context.getContentResolver().notifyChange(
                CloudFileContract.Files.getDirectoryFilesUri(picker.mCurrentPathFile.getFilePath(), SignedInCloud.BDUSS), null, false);
        for (int i = 0; i < picker.mListAdapter.getCount(); i++) {
            if (OpenNetdiskActivityTest.texts(picker.mListAdapter.getView(i, null, picker.mListView)).contains(folder)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aNewFolderInTheRootIsMadeOnTheCloudOnceTheTabHasListedIt() throws Exception {
        cloud.account().putFile("/notes.txt", new byte[]{1}, "overwrite", 1);
        openFileTab();
        // the tab's list job ends by clearing the root's refreshing mark, which the create waits on
        waitFor(() -> new CloudFileProviderHelper(SignedInCloud.BDUSS).getRefreshingState(cloud.context, "/") == 0);

        page.onButtonUploadClick();
        Intent add = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        HomeEntryActivity addPage = Robolectric.buildActivity(HomeEntryActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddAndUploadDialogFragmentTest.entry(addPage, R.string.new_folder).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(com.baidu.netdisk.component.base.R.id.dialog_edit_text)).setText("Budget 2025");
        ask.findViewById(com.baidu.netdisk.component.base.R.id.dialog_right_button).performClick();
        waitFor(addPage::isFinishing);

        assertNotNull(cloud.account().get("/Budget 2025"));
        assertEquals(12, shadowOf(addPage).getResultCode());
    }

    @Test
    public void anUnpaidAccountsFirstDeleteShowsTheRecycleBinGuideWhoseDeleteMovesTheFileToTheRecycleBin() throws Exception {
        cloud.account().putFile("/a.txt", new byte[]{1}, "overwrite", 1);
        openFileTab();
        page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);

        page.onButtonDeleteClick();
        // from Android O on the guide's config is asked by a job, which JobScheduler runs
        BusinessServiceTest.runJob(cloud.context, "com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BusinessBaseBottomDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertTrue(PersonalConfig.getInstance().getBoolean("shown_delete_file_vip_guide", false));
        clickText(guide.getWindow().getDecorView(), cloud.context.getString(R.string.file_delete_confirm));
        waitFor(() -> cloud.account().get("/a.txt") == null);

        assertEquals("/a.txt", cloud.account().recycle.get(0).top.path);
    }

    @Test
    public void aDeleteAfterACancelledSelectionTakesOnlyTheFileTickedNow() throws Exception {
        cloud.account().putFile("/a1.txt", new byte[]{1}, "overwrite", 1);
        cloud.account().putFile("/b2.txt", new byte[]{2}, "overwrite", 1);
        PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", true);
        openFileTab(2);
        select("/a1.txt");
        page.onCancelClick();
        select("/b2.txt");

        page.onButtonDeleteClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                cloud.context.getString(R.string.file_delete_confirm));
        waitFor(() -> cloud.account().get("/b2.txt") == null);

        assertNotNull(cloud.account().get("/a1.txt"));
        assertEquals(1, cloud.account().recycle.size());
    }

    @Test
    public void aFileMovedIntoAFolderLeavesTheTabsList() throws Exception {
        cloud.account().putFile("/a.txt", new byte[]{1}, "overwrite", 1);
        cloud.account().putFile("/docs/b.txt", new byte[]{2}, "overwrite", 1);
        openFileTab(2);
        select("/a.txt");

        page.onButtonMove();
        pickFolder("docs");

        // the move's task ends by moving the file's row (a job-thread step that must not throw)
        waitFor(() -> page.mCursorAdapter.getCount() == 1);
        assertEquals("/docs", page.getItem(0).getFilePath());
        assertNotNull(cloud.account().get("/docs/a.txt"));
    }

    @Test
    public void aCopyEndsAndTheNextCopyCanStart() throws Exception {
        cloud.account().putFile("/a.txt", new byte[]{1}, "overwrite", 1);
        cloud.account().putFile("/docs/b.txt", new byte[]{2}, "overwrite", 1);
        openFileTab(2);
        select("/a.txt");

        page.onButtonCopy();
        pickFolder("docs");

        // "Copying..." closes once the task is taken; the task's end (after its query) clears the running state
        waitFor(() -> cloud.server.calls.contains("POST /api/taskquery") && FileManagerConfig.isSuccessful()
                && !page.mShareDirectoryPresenter.mProgressDialog.isShowing());
        assertNotNull(cloud.account().get("/docs/a.txt"));
        select("/a.txt");
        page.onButtonCopy();
        assertEquals(SelectFolderActivity.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Clicks the view that holds the text, or its nearest clickable parent. */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
