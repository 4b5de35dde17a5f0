package com.baidu.netdisk.ui.preview.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kotlin.job.Job;
import com.baidu.netdisk.preview.service.PreviewService;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.ui.preview.OpenFileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cloud unzip dialog: an unpaid account's archive is not listed (the cloud unzip limit of a
 * non-member is 0); entries picked in the archive list are copied out under the copy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class BusinessUnzipGuideDialogActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private ActivityController<BusinessUnzipGuideDialogActivity> controller;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // the loading dialog turns an endless animation: frames come only when the clock is moved
        ShadowChoreographer.setPaused(true);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the screen leaves BaseActivity's stack of open screens, which other tests read
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ((BaseApplication) cloud.context).setSchedulerService(null);
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void anUnpaidAccountsArchiveIsNotListedButAskedWhetherItWasUnzipped() throws Exception {
        Intent intent = new OpenFileHelper().createUnzipGuideIntent(host, 1, "/a.zip", "/", 300L,
                null, "77", 0, 0, null, null, null);
        controller = Robolectric.buildActivity(BusinessUnzipGuideDialogActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the cloud unzip limit of an account without membership is 0: the list is not asked for
        List<String> actions = new ArrayList<>();
        Intent request;
        while ((request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
            actions.add(request.getAction());
        }
        assertTrue(actions.toString(), actions.contains("com.baidu.netdisk.UNZIP_STATUS_QUERY"));
        assertFalse(actions.toString(), actions.contains("com.baidu.netdisk.UNZIPFILE_LIST"));
    }

    @Test
    public void aCopyOutOfTheArchiveShowsItsProgressAndEndsWithTheFolder() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("docs/inner.txt"));
            out.write("inner".getBytes("UTF-8"));
            out.closeEntry();
        }
        cloud.account().putFile("/a.zip", zip.toByteArray(), "overwrite", 1700000000L);
        // the intent the archive list's copy button sends (type 2: copy into the archive's folder)
        Intent intent = new OpenFileHelper().createUnzipIntent(host, 2, "/a.zip",
                new ArrayList<>(Arrays.asList("/docs")), "/", null, null, 0, 0, null, null);
        controller = Robolectric.buildActivity(BusinessUnzipGuideDialogActivity.class, intent).setup();
        BusinessUnzipGuideDialogActivity screen = controller.get();

        // the copy, then the poll of its task, each run where the main thread is: Robolectric hands
        // a result to the receiver on the sending thread, not on the receiver's handler
        JobExecutor here = new JobExecutor() {
            @Override
            public synchronized Future<?> addJob(Job job) {
                try {
                    job.call();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return null;
            }
        };
        Intent request;
        while (!screen.isFinishing() && (request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
            if (request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 10) {
                new PreviewService(here).onHandleIntent(request, cloud.context);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(screen.isFinishing());
        // the copy dialog showed the task's progress (its receiver registered for the task's broadcasts)
        assertEquals("100%", screen.getMUnzipCopyProgressText().getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("/", shadowOf(screen).getResultIntent().getStringExtra("extra_key_topath"));
        assertNotNull(cloud.account().get("/docs/inner.txt"));
    }
}
