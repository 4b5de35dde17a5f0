package com.baidu.netdisk.ui.preview.apprecommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProvider;
import com.baidu.netdisk.service.NetdiskService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The open-with dialog offers the apps that the recommend service fetched, and a downloaded app, once installed, opens the file and its download is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AppRecommendDialogTest {
    private static final String PKG = "com.example.reader";
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode);
        }
    };
    private ActivityController<AppRecommendDialog> controller;
    private File pdf;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(AppRecommendProvider.class, AppRecommendContract.AUTHORITY);
        // what the application does at start
        ImageLoader.getInstance().init(cloud.context);
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("id", 7);
        app.put("title", "PDF Reader");
        app.put("pkg_name", PKG);
        app.put("file_types", "pdf,epub");
        app.put("open_type", 0);
        app.put("dl_url", cloud.server.baseUrl() + "/apps/reader.apk");
        app.put("sort", 1);
        cloud.server.store().recommendApps.add(app);
        pdf = new File(cloud.context.getFilesDir(), "book.pdf");
        new FileOutputStream(pdf).close();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ((BaseApplication) cloud.context).setSchedulerService(null);
        // the install shares the apk through FileProvider, which keeps its roots (this test's data folder) statically
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the recommend requests (service type 16) the app started. */
    private void runStartedRequests() {
        Intent intent;
        while ((intent = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
            if (intent.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 16) {
                Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** What the app does at start (MainActivity): fetch the recommended apps. */
    private void fetchRecommends() throws InterruptedException {
        AppRecommendServiceHelper.startGetRecommendAppList(cloud.context, true, receiver);
        runStartedRequests();
        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
    }

    private AppRecommendDialog openDialogFor(File file) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRecommendDialog.startActivitySupportAiApps(host, "42", file.getPath(), "/docs/" + file.getName(), 100L);
        controller = Robolectric.buildActivity(AppRecommendDialog.class, shadowOf(host).getNextStartedActivity()).setup();
        AppRecommendDialog dialog = controller.get();
        for (long end = Waiting.deadline(); Waiting.before(end)
                && dialog.mLoadingProgress.getVisibility() == android.view.View.VISIBLE; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    private static boolean offers(AppRecommendDialog dialog, String title) {
        Cursor apps = dialog.mCursorAdapter.getRealCursor();
        for (int i = 0; apps != null && i < apps.getCount(); i++) {
            apps.moveToPosition(i);
            int column = apps.getColumnIndex("title");
            if (column >= 0 && title.equals(apps.getString(column))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDialogOffersTheAppsTheServiceFetched() throws Exception {
        fetchRecommends();

        AppRecommendDialog dialog = openDialogFor(pdf);
        assertTrue("the fetched app is not offered", offers(dialog, "PDF Reader"));
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void aDownloadedAppOnceInstalledOpensTheFileAndItsDownloadIsDropped() throws Exception {
        fetchRecommends();
        File apk = new File(cloud.context.getFilesDir(), "reader.apk");
        new FileOutputStream(apk).close();
        ContentValues download = new ContentValues();
        download.put("package_name", PKG);
        download.put("local_url", apk.getPath());
        download.put("remote_url", cloud.server.baseUrl() + "/apps/reader.apk");
        download.put("size", 10L);
        download.put("offset_size", 10L);
        download.put("state", 110);
        cloud.context.getContentResolver().insert(AppRecommendContract.Downloads.CONTENT_URI, download);
        AppRecommendDialog dialog = openDialogFor(pdf);
        // the row shows the finished download once the download loader has read it
        for (long end = Waiting.deadline(); Waiting.before(end)
                && dialog.mCursorAdapter.getDownloadState(PKG) == null; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("the download is not shown", dialog.mCursorAdapter.getDownloadState(PKG));

        // the offered app is selected: confirming installs the downloaded package
        assertTrue("confirm is disabled", dialog.mConfirmButton.isEnabled());
        dialog.mConfirmButton.performClick();
        assertNotNull("the install receiver is not registered", dialog.mApkInstalledReceiver);
        cloud.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedRequests();
        for (long end = Waiting.deadline(); Waiting.before(end) && apk.exists(); ) {
            Thread.sleep(20);
        }

        assertFalse("the downloaded package is kept", apk.exists());
        try (Cursor rows = cloud.context.getContentResolver().query(AppRecommendContract.Downloads.CONTENT_URI,
                null, "package_name=?", new String[]{PKG}, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
