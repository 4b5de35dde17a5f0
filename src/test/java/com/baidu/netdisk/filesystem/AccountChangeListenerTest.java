package com.baidu.netdisk.filesystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.ConfigKeys;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.SettingsActivity;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The files module on a sign-in: the account's root folder is listed into the file rows; on a
 * logout, an unfinished diff of the account starts again from the beginning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AccountChangeListenerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    private boolean hasRow(String path) {
        try (Cursor cursor = cloud.context.getContentResolver().query(CloudFileContract.Files.getFilesUri(SignedInCloud.BDUSS),
                null, CloudFileContract.FilesColumns.SERVER_PATH + "=?", new String[]{path}, null)) {
            return cursor.moveToFirst();
        }
    }

    @Test
    public void signingInListsTheRootFolderIntoTheFileRows() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/trips", 0, null, true);

        AuthBean bean = new AuthBean();
        bean.bduid = SignedInCloud.UID;
        bean.bduss = SignedInCloud.BDUSS;
        bean.passportUname = "alice";
        AccountManager.getInstance().saveAuthBean(bean);

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> hasRow("/trips"));
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void loggingOutAfterAFailedDiffResetsItsCursorAndKeepsTheFinishedSearchDiffs() throws Exception {
        PersonalConfig.getInstance().release();
        PersonalConfig config = PersonalConfig.getInstance();
        config.putBoolean(ConfigKeys.DIFF_RESULT, false);
        config.putString(ConfigKeys.DIFF_CURSOR, "page-2");
        config.putBoolean(ConfigKeys.IS_SEARCH_DIFF_SUCCESS, true);
        config.putString(ConfigKeys.SEARCH_DIFF_CURSOR, "search-done");
        config.commit();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.button_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the account's settings as its next sign-in reads them (the reset is written in the background)
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> AccountUtils.getInstance().getBduss() == null);
        TestAccount.signIn(SignedInCloud.UID, SignedInCloud.BDUSS, "alice");
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> {
            PersonalConfig.getInstance().release();
            return "null".equals(CloudImageDiffConfig.getCursor());
        });
        assertEquals("search-done", CloudImageDiffConfig.getSearchDiffCursor());
        PersonalConfig.getInstance().remove(ConfigKeys.IS_SEARCH_DIFF_SUCCESS);
    }
}
