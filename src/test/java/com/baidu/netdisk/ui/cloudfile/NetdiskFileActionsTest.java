package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.ConfigKeys;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The file tab's edit-mode actions over more files than one file operation may take: the over-limit
 * dialog's "continue" goes on with the first files only; a folder's download (NetdiskFilePresenter's
 * listeners); and the More sheet, which holds the menus that the bar has no place for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class NetdiskFileActionsTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        SystemLimitConfig.getInstance().manageFileLimit = 1;
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/a.txt", new byte[]{1}, "fail", now);
        cloud.account().putFile("/b.txt", new byte[]{2}, "fail", now);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @After
    public void tearDown() {
        SystemLimitConfig.getInstance().manageFileLimit = 2000;
        PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", false);
        PersonalConfig.getInstance().putBoolean(ConfigKeys.DIFF_RESULT, false);
        PersonalConfig.getInstance().remove(ConfigKeys.DIFF_CURSOR);
        StatisticsManager.releaseInstance();
    }

    /** The file tab, once it lists the root's rows. */
    private NetdiskFileFragment openFileTab(int rows) throws InterruptedException {
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NetdiskFileFragment page = (NetdiskFileFragment) tab.getDefaultFragment();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() == rows);
        return page;
    }

    /** The file tab with both files selected in edit mode. */
    private NetdiskFileFragment selectAllOnTheFileTab() throws InterruptedException {
        NetdiskFileFragment page = openFileTab(2);
        page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);
        page.onSelectAllClick();
        assertEquals(2, page.getSelectedItemsPosition().size());
        return page;
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingOverTheLimitDeletesTheFirstFileOnTheCloud() throws Exception {
        PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", true);
        NetdiskFileFragment page = selectAllOnTheFileTab();
        String first = page.getItem(0).getFilePath();
        String second = page.getItem(1).getFilePath();

        page.onButtonDeleteClick();
        confirmLatestDialog(); // over the limit: continue with the first file
        confirmLatestDialog(); // the delete dialog

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> cloud.account().get(first) == null);
        assertNotNull(cloud.account().get(second));
    }

    @Test
    public void movingOverTheLimitOpensTheFolderPickerAtTheRoot() throws Exception {
        NetdiskFileFragment page = selectAllOnTheFileTab();

        page.onButtonMove();
        confirmLatestDialog(); // over the limit: continue with the first file

        Intent picker = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SelectFolderActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("/", ((com.baidu.netdisk.cloudfile.io.model.CloudFile)
                picker.getParcelableExtra(SelectFolderActivity.SELECT_PATH)).getFilePath());
    }

    @Test
    public void theMoreSheetHoldsTheMenusTheBarCannotAndItsMoveIsCountedAndOpensThePicker() throws Exception {
        AppContext.context = cloud.context; // as BaseModule.init does at start: the statistics files' folder
        StatisticsManager.releaseInstance();
        // a single-row bar, and its More clicks still counted toward the two-row suggestion
        PersonalConfig.getInstance().remove("key_file_list_edit_bottom_bar_dual");
        PersonalConfig.getInstance().remove("key_file_list_suggest_edit_bottom_bar_dual");
        NetdiskFileFragment page = openFileTab(2);
        page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);
        // one file: seven menus and its detail take more than the bar's five places
        assertEquals(Arrays.asList(cloud.context.getString(R.string.quick_action_download),
                cloud.context.getString(R.string.quick_action_share), cloud.context.getString(R.string.quick_action_delete),
                cloud.context.getString(R.string.quick_action_rename), cloud.context.getString(R.string.quick_action_more)),
                OpenNetdiskActivityTest.texts(page.mEditBottomBar));

        page.mEditBottomBar.findViewWithTag("EditMoreMenu").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup content = sheet.findViewById(R.id.popup_menu_item_content);
        List<String> texts = OpenNetdiskActivityTest.texts(content);
        String move = cloud.context.getString(R.string.quick_action_move);
        assertEquals(Arrays.asList(cloud.context.getString(R.string.quick_action_move_safebox_in), move,
                cloud.context.getString(R.string.quick_action_copy)), texts.subList(texts.size() - 3, texts.size()));
        int item = 0;
        while (!OpenNetdiskActivityTest.texts(content.getChildAt(item)).contains(move)) {
            item++;
        }

        content.getChildAt(item).performClick();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> !sheet.isShowing());

        assertEquals(1, page.mMoreClickTimes.size());
        Intent picker = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SelectFolderActivity.class.getName(), picker.getComponent().getClassName());
        StatisticsManager.getInstance().flushAll();
        long counted = Files.readAllLines(new File(cloud.context.getFilesDir(), StatisticsManager.multiFieldsFile).toPath())
                .stream().filter(line -> line.contains("\"multiple_choice_move\"")).count();
        assertEquals(1, counted);
    }

    @Test
    public void aFailedFileTaskBlocksTheMoveAndItsDialogOpensTheFailedFiles() throws Exception {
        new FileManagerConfig().markFailed(1);
        try {
            NetdiskFileFragment page = openFileTab(2);
            page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);

            page.onButtonMove();
            confirmLatestDialog(); // the failed task: view its files

            Intent failed = shadowOf(page.getActivity()).getNextStartedActivity();
            assertEquals(FileManagerFailedListActivity.class.getName(), failed.getComponent().getClassName());
            assertEquals(1, failed.getIntExtra("extra_file_manager_failed_type", 0));
        } finally {
            new FileManagerConfig().markSuccess();
        }
    }

    @Test
    public void downloadingAFolderQueuesTheFilesStoredUnderIt() throws Exception {
        cloud.account().putFile("/docs/c.txt", new byte[]{3}, "fail", System.currentTimeMillis() / 1000);
        CloudFileServiceHelper.requestDiff(cloud.context, null); // the file rows of the whole cloud
        OpenNetdiskActivityTest.waitFor(cloud.context, CloudImageDiffConfig::isSuccessful);
        shadowOf((Application) cloud.context).grantPermissions(IPermission.GROUP_PERMISSIONS);
        // on Wi-Fi: no mobile-data warning before the tasks are queued
        shadowOf((ConnectivityManager) cloud.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new File(StorageSettings.getDefaultDirectory(cloud.context)).mkdirs();
        NetdiskFileFragment page = openFileTab(3);
        int docs = 0;
        while (!"/docs".equals(page.getItem(docs).getFilePath())) {
            docs++;
        }
        page.onItemLongClick(page.mListView, null, page.mListView.getHeaderViewsCount() + docs, 0);

        page.onButtonDownloadClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> {
            try (Cursor rows = cloud.context.getContentResolver().query(
                    TransferContract.DownloadTasks.buildUserUri(SignedInCloud.BDUSS), new String[]{"remote_url"},
                    null, null, null)) {
                return rows.getCount() == 1 && rows.moveToFirst() && "/docs/c.txt".equals(rows.getString(0));
            }
        });
    }
}
