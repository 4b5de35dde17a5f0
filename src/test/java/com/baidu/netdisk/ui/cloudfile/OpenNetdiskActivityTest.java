package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.component.base.service.BaseCompRouter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A folder opened from elsewhere (a file's info, a search hit) shows the files the cloud holds in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class OpenNetdiskActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        // what the application does at start
    }

    /** Hands the requests that were started to their component, as the scheduler service does. */
    public static void runStartedRequests(Context context) {
        Intent intent;
        while ((intent = shadowOf((Application) context).getNextStartedService()) != null) {
            if (intent.hasExtra(BaseCompRouter.EXTRA_SERVICE_COMPONENT)) {
                new BaseCompRouter().getSchedulerService(intent, ServiceErrorHandler.getExecutor(context))
                        .onHandleIntent(intent, context);
            }
        }
    }

    /** Runs the main thread, and the requests started meanwhile, until done holds. */
    public static void waitFor(Context context, BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            runStartedRequests(context);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Has the file service fetch the folder's listing into the local store, as a refresh does. The
     * account is new to the app: no incremental sync has run for it (another test's may have).
     */
    public static void storeListing(Context context, String dir) throws InterruptedException {
        CloudImageDiffConfig.resetDiffState();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        CloudFileServiceHelper2.getDirectoryFileList(context, new android.os.ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
                done.countDown();
            }
        }, dir, false);
        runStartedRequests(context);
        assertTrue(done.await(20, java.util.concurrent.TimeUnit.SECONDS));
    }

    /** The visible texts of a row. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void anOpenedFolderListsItsFiles() throws Exception {
        CloudFileApi api = new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID);
        api.createDirectory("/photos", 0, null, true);
        api.createDirectory("/photos/2023", 0, null, true);
        api.createDirectory("/photos/2024", 0, null, true);
        storeListing(cloud.context, "/photos");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenFileSystemHelper().openNetdiskFileActivity(caller, new CloudFile("/photos"), true, false, true);
        Intent open = shadowOf(caller).getNextStartedActivity();

        ActivityController<OpenNetdiskActivity> controller = Robolectric.buildActivity(OpenNetdiskActivity.class, open).setup();
        OpenNetdiskFragment page = (OpenNetdiskFragment) controller.get().getCurrentFragment();
        waitFor(cloud.context, () -> page.mCursorAdapter != null && page.mCursorAdapter.getCount() == 2);

        assertEquals("/photos", page.mCurrentDir.getFilePath());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.addAll(texts(page.mCursorAdapter.getView(i, null, page.mListView)));
        }
        assertTrue(rows.toString(), rows.contains("2023") && rows.contains("2024"));
        controller.pause().stop().destroy();
    }
}
