package com.baidu.netdisk.ui.localfile.selectpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.ConfigKeys;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The cloud folder picker for uploads lists the cloud's folders, and the folder picked goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SelectFolderActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        forgetDiffCursor();
    }

    /** The diff goes on from what the last diff stored; each test's server starts afresh. */
    @After
    public void forgetDiffCursor() {
        PersonalConfig.getInstance().remove(ConfigKeys.DIFF_CURSOR);
        PersonalConfig.getInstance().remove(ConfigKeys.DIFF_RESULT);
    }

    /**
     * Hands the requests the screen started to the cloud file component, as the scheduler service
     * does, and the stored rows' change on to the folder's list: the list job notifies the files
     * URI, which Android passes on to the folder URIs below it and Robolectric does not.
     */
    private void runUntil(SelectFolderActivity activity, String folder, BooleanSupplier done) throws Exception {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            OpenNetdiskActivityTest.runStartedRequests(cloud.context);
            cloud.context.getContentResolver().notifyChange(
                    CloudFileContract.Files.getDirectoryFilesUri(folder, SignedInCloud.BDUSS), null, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCloudFoldersAndHandsThePickedOneBack() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/photos", 0, null, true);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/plans", 0, null, true);

        // what the upload page sends when its path button is tapped with files selected
        Intent open = new Intent(cloud.context, SelectFolderActivity.class)
                .putExtra(SelectFolderActivity.SELECT_PATH, new CloudFile("/"))
                .putExtra(SelectFolderActivity.STYLE_TYPE, SelectFolderActivity.UPLOAD_PATH_SELECT_STYLE_B);
        SelectFolderActivity activity = Robolectric.buildActivity(SelectFolderActivity.class, open).setup().get();
        runUntil(activity, "/", () -> activity.mListAdapter.getCount() >= 2);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.mListAdapter.getCount(); i++) {
            rows.addAll(OpenNetdiskActivityTest.texts(activity.mListAdapter.getView(i, null, activity.mListView)));
        }
        // newest first, and the two may be made in one second or in two
        assertEquals(List.of("photos", "plans"), rows.stream().sorted().collect(Collectors.toList()));

        activity.mListView.performItemClick(null, rows.indexOf("photos"), 0);
        Button select = activity.findViewById(R.id.button_select);
        runUntil(activity, "/photos", select::isEnabled);
        select.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/photos", shadow.getResultIntent().getStringExtra(SelectFolderActivity.SELECT_PATH_STRING));
    }

    @Test
    public void backStepsUpToTheParentsListAndClosesThePickerAtTheRoot() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/photos/2024", 0, null, true);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/plans", 0, null, true);
        Intent open = new Intent(cloud.context, SelectFolderActivity.class)
                .putExtra(SelectFolderActivity.SELECT_PATH, new CloudFile("/photos"))
                .putExtra(SelectFolderActivity.STYLE_TYPE, SelectFolderActivity.UPLOAD_PATH_SELECT_STYLE_B);
        SelectFolderActivity activity = Robolectric.buildActivity(SelectFolderActivity.class, open).setup().get();
        runUntil(activity, "/photos", () -> activity.mListAdapter.getCount() == 1);
        // the diff the picker asked for at its start has stored the root's folders too
        runUntil(activity, "/", () -> activity.mIsServerLoadFinish && CloudImageDiffConfig.isSuccessful());

        activity.onBackPressed();
        runUntil(activity, "/", () -> activity.mListAdapter.getCount() == 2);
        assertEquals("/", activity.mCurrentPathFile.getFilePath());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
