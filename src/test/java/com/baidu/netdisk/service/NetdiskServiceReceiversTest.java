package com.baidu.netdisk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.constant.PrivilegeChangedPersonalUtils;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.module.toolbox.AppInfoBroadcastReceiver;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProvider;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProviderHelper;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The receivers the transfer service registers when it starts, each fed the broadcast the app (or the system) sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class NetdiskServiceReceiversTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // the local broadcast manager is a process singleton: receivers that earlier tests'
        // services registered would answer these broadcasts too
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).setSchedulerService(Service.class);
        // the settings the app opens at its start
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(app);
    }

    @After
    public void tearDown() {
        PersonalConfig.getInstance().remove("svip_endtime");
        PersonalConfig.getInstance().release();
    }

    @Test
    public void aDownloadReportCountsTheDaysBackgroundDownload() {
        TransferReportReceiver receiver = new TransferReportReceiver();
        TransferReportReceiver.registerTransferReport(app, receiver);

        while (shadowOf(app).getNextStartedService() != null) {
            // requests of earlier steps
        }
        TransferUtil.sendDownloadTodayReport();
        shadowOf(Looper.getMainLooper()).idle();
        TransferReportReceiver.unRegisterTransferReport(app, receiver);

        List<String> reported = new ArrayList<>();
        Intent sent;
        while ((sent = shadowOf(app).getNextStartedService()) != null) {
            if ("com.baidu.netdisk.ACTION_SEND_ACTIVE".equals(sent.getAction())) {
                reported.add(sent.getStringExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE"));
            }
        }
        assertEquals(2, reported.size());
        assertEquals("ANDROID_ACTIVE_BACKGROUND_DOWNLOAD", reported.get(0));
        assertTrue(reported.get(1), reported.get(1).startsWith("ANDROID_ACTIVE_BACKGROUND_UPLOAD_AND_DOWNLOAD"));
    }

    @Test
    public void anOverdueSvipWhileTheAppIsInTheBackgroundIsNotified() {
        // the end time is kept in seconds: 1 is long past
        PersonalConfig.getInstance().putLong("svip_endtime", 1L);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                java.util.Collections.singletonList(process));
        PrivilegeChangedGuideReceiver receiver = new PrivilegeChangedGuideReceiver();
        PrivilegeChangedGuideReceiver.registerPrivilegeChangedGuideReceiver(app, receiver);

        PrivilegeChangedPersonalUtils.sendShowBackupVipOverdue(app);
        shadowOf(Looper.getMainLooper()).idle();
        PrivilegeChangedGuideReceiver.unRegisterPrivilegeChangedGuideReceiver(app, receiver);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getNotification(20001);
        assertNotNull(notice);
        String text = String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.privilege_backup_overdue, app.getString(R.string.backup_svip)), text);
    }

    @Test
    public void anInstalledRecommendedAppIsMarkedInstalled() throws Exception {
        Robolectric.setupContentProvider(StrengthenAppProvider.class, StrengthenAppContract.AUTHORITY);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(new StrengthenAppProviderHelper().buildInsertOperation(1, "Viewer", "desc", "content",
                "http://download/1", "http://icon/1", "com.example.viewer", 0, 0, 1, 1.5f, "http://origin/1", 0));
        app.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, ops);
        // the filter the transfer service registers it with
        AppInfoBroadcastReceiver receiver = new AppInfoBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        app.registerReceiver(receiver, filter);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.viewer")));
        shadowOf(Looper.getMainLooper()).idle();
        int installed = 0;
        for (long end = Waiting.deadline(); Waiting.before(end) && installed != 1; ) {
            Thread.sleep(10);
            installed = isInstall("com.example.viewer");
        }
        app.unregisterReceiver(receiver);
        assertEquals(1, installed);
    }

    private int isInstall(String packageName) {
        try (Cursor c = app.getContentResolver().query(StrengthenAppContract.CONTENT_URI,
                new String[]{StrengthenAppContract.Columns.PACKAGE_NAME, StrengthenAppContract.Columns.IS_INSTALL},
                null, null, null)) {
            while (c != null && c.moveToNext()) {
                if (packageName.equals(c.getString(0))) {
                    return c.getInt(1);
                }
            }
        }
        return -1;
    }
}
