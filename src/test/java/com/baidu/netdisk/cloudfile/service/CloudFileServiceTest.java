package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.storage.config.ConfigKeys;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.component.base.service.BaseCompRouter;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The cloud file requests reach their jobs through the cloud file component, and the diff fills the file rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CloudFileServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private volatile Bundle resultData;
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            CloudFileServiceTest.this.resultData = resultData;
            results.add(resultCode);
        }
    };

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        // The scheduler service that the app names at its start; the requests are handed on below.
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        forgetDiffCursor();
    }

    /** The diff goes on from the cursor that the last diff stored; each test's server starts afresh. */
    @After
    public void forgetDiffCursor() {
        PersonalConfig.getInstance().remove(ConfigKeys.DIFF_CURSOR);
    }

    /** Hands the request that the helper started to its component, as the scheduler service does. */
    private void runStartedRequest() {
        // Statistics the request's cookie work sends (the stoken fetch) go to the same service: skip them.
        Intent intent;
        do {
            intent = shadowOf((Application) cloud.context).getNextStartedService();
            assertNotNull("the helper started no request", intent);
        } while (!intent.hasExtra(BaseCompRouter.EXTRA_SERVICE_COMPONENT));
        new BaseCompRouter().getSchedulerService(intent, ServiceErrorHandler.getExecutor(cloud.context))
                .onHandleIntent(intent, cloud.context);
    }

    @Test
    public void aDiffBringsAFolderCreatedOnTheServerIntoTheFileRows() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/photos", 0, null, true);

        CloudFileServiceHelper.requestDiff(cloud.context, receiver);
        runStartedRequest();

        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        assertHasRow("/photos");
    }

    @Test
    public void theFirstDiffDropsTheRowOfAFolderDeletedOnTheServerSinceTheFirstListing() throws Exception {
        CloudFileApi api = new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID);
        api.createDirectory("/old", 0, null, true);
        CloudFileServiceHelper2.getDirectoryFileList(cloud.context, receiver, "/", false);
        runStartedRequest();
        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        assertHasRow("/old");
        // meanwhile /old is deleted and two folders are made elsewhere (e.g. on the web)
        api.deleteFiles(Collections.singletonList("/old"), 0, null, null, null);
        api.createDirectory("/music", 0, null, true);
        api.createDirectory("/notes", 0, null, true);

        // the first listing asks for the first diff (with no receiver) as it ends
        Intent diff;
        long end = Waiting.deadline();
        do {
            diff = shadowOf((Application) cloud.context).getNextStartedService();
            if (diff == null) {
                Thread.sleep(50);
            }
        } while (Waiting.before(end) && (diff == null || !diff.hasExtra(BaseCompRouter.EXTRA_SERVICE_COMPONENT)));
        assertNotNull("the listing asked for no diff", diff);
        new BaseCompRouter().getSchedulerService(diff, ServiceErrorHandler.getExecutor(cloud.context))
                .onHandleIntent(diff, cloud.context);
        for (end = Waiting.deadline(); Waiting.before(end) && !(hasRow("/music") && hasRow("/notes")); ) {
            Thread.sleep(50);
        }

        assertHasRow("/music");
        assertHasRow("/notes");
        assertFalse("the row of the deleted /old is still there", hasRow("/old"));
    }

    @Test
    public void theMainScreensDelayedDiffBringsAFolderCreatedOnTheServerIntoTheFileRows() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/later", 0, null, true);

        // what the main screen's presenter calls at its start: the file system component sets the
        // diff alarm, and when it goes off AlarmDiffReceiver asks for a diff
        PersonalConfig.getInstance().putBoolean("diff_result", false);
        NetdiskFileUiCaller.initDiffDelayTimer();
        AlarmManager alarms = (AlarmManager) cloud.context.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedRequest();

        // the alarm's diff tells no receiver: it is over when it has stored that no page is left
        for (long end = Waiting.deadline(); Waiting.before(end)
                && !PersonalConfig.getInstance().getBoolean("diff_result", false); ) {
            Thread.sleep(50);
        }
        assertHasRow("/later");
    }

    @Test
    public void aDirectoryListBringsAFolderCreatedOnTheServerIntoTheFileRows() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs/plans", 0, null, true);

        CloudFileServiceHelper2.getDirectoryFileList(cloud.context, receiver, "/docs", false);
        runStartedRequest();

        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        assertHasRow("/docs/plans");
    }

    @Test
    public void aFolderCreatedThroughTheHelperIsOnTheServerAndInTheFileRows() throws Exception {
        CloudFileServiceHelper2.createDirectory(cloud.context, receiver, "/notes", false, null, false);
        runStartedRequest();

        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        assertNotNull("no /notes on the server", cloud.account().get("/notes"));
        assertHasRow("/notes");
    }

    @Test
    public void theQuotaComesFromTheServer() throws Exception {
        CloudFileServiceHelper2.getQuota(cloud.context, receiver);
        runStartedRequest();

        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        assertEquals(CloudStore.FREE_QUOTA, resultData.<Quota>getParcelable("com.baidu.netdisk.RESULT").total);
    }

    private void assertHasRow(String path) {
        assertTrue("no row for " + path, hasRow(path));
    }

    private boolean hasRow(String path) {
        Cursor cursor = cloud.context.getContentResolver().query(CloudFileContract.Files.getFilesUri(SignedInCloud.BDUSS),
                null, CloudFileContract.FilesColumns.SERVER_PATH + "=?", new String[]{path}, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
