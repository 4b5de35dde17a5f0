package com.baidu.netdisk.filesystem;

import android.app.Service;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The files module on a sign-in: the account's root folder is listed into the file rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AccountChangeListenerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private Class<? extends Service> schedulerService;

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(schedulerService);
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
        schedulerService = BaseApplication.getSchedulerService();
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/trips", 0, null, true);

        AuthBean bean = new AuthBean();
        bean.bduid = SignedInCloud.UID;
        bean.bduss = SignedInCloud.BDUSS;
        bean.passportUname = "alice";
        AccountManager.getInstance().saveAuthBean(bean);

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> hasRow("/trips"));
    }
}
