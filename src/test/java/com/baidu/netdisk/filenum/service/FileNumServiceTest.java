package com.baidu.netdisk.filenum.service;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.filenum.storage.db.FileNumProvider;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The file-number scan a diff starts counts the files of each folder that the file rows hold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileNumServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        PersonalConfig.getInstance().putBoolean("config_once_scan_file", false);
    }

    private List<String> counts() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = cloud.context.getContentResolver().query(FileNumberContract.FileNumber.getUriWithBduss(SignedInCloud.BDUSS),
                FileNumberContract.FileNumber.Query.PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "=" + cursor.getInt(2));
            }
        }
        return rows;
    }

    @Test
    public void theScanAfterADiffCountsTheFilesOfEachFolder() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        Robolectric.setupContentProvider(FileNumProvider.class, FileNumberContract.AUTHORITY);
        cloud.holdRequests();
        PersonalConfig.getInstance().putBoolean("config_once_scan_file", false);
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/docs/a.txt", new byte[]{1}, "fail", now);
        cloud.account().putFile("/docs/b.txt", new byte[]{2}, "fail", now);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/docs");

        // the request DiffNoFrequencyCtrlJob starts after a diff
        Intent scan = new Intent(cloud.context, BaseApplication.getSchedulerService())
                .putExtra("com.baidu.netdisk.extra.BDUSS", SignedInCloud.BDUSS)
                .putExtra("com.baidu.netdisk.extra.UID", SignedInCloud.UID)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 26)
                .setAction("com.baidu.netdisk.action_scan_file_number");
        new ServiceProvider(ServiceErrorHandler.getExecutor(cloud.context), TaskExecutor.getInstance(), cloud.context)
                .getSchedulerService(scan).onHandleIntent(scan, cloud.context);

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> counts().toString().contains("docs/=2"));
    }
}
