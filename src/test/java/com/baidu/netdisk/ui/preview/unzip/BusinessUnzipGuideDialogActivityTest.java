package com.baidu.netdisk.ui.preview.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.IdentityLevels;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.businessplatform.guide.BusinessBottomSVipGuideDialog;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kotlin.job.Job;
import com.baidu.netdisk.kotlin.service.extension.ServiceKt;
import com.baidu.netdisk.service.NetdiskJobService;
import com.baidu.netdisk.preview.service.PreviewService;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.service.ServiceRegistry;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The cloud unzip dialog: an unpaid account's archive is not listed but the membership guide shows;
 * a member's archive is listed from the cloud, and entries picked in the archive list are copied
 * out, the dialog's receivers showing the progress of the cloud's unpacking task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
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
        // the account goes back to unpaid, also for the next sign-in
        AccountPrivilegeManager.onLogout();
        PersonalConfig.getInstance().remove("account_level");
        ((BaseApplication) cloud.context).setSchedulerService(null);
        // the dialogs' endless animation goes with them, so that the main thread's messages (the
        // logout's broadcast among them) are no longer held behind frames
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        ShadowChoreographer.setPaused(false);
    }

    /** An archive the cloud unpacks by a task (over 1 MiB): docs/inner.txt and big.bin. */
    private long storeBigArchive() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        byte[] noise = new byte[1 << 20];
        new Random(7).nextBytes(noise);
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("docs/inner.txt"));
            out.write("inner".getBytes("UTF-8"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("big.bin"));
            out.write(noise);
            out.closeEntry();
        }
        cloud.account().putFile("/a.zip", zip.toByteArray(), "overwrite", 1700000000L);
        return zip.size();
    }

    /** The jobs' failures: a job runs on a thread of its own, as the scheduler service's executor runs it. */
    private final List<Throwable> jobFailures = java.util.Collections.synchronizedList(new ArrayList<>());
    private final JobExecutor jobThreads = new JobExecutor() {
        @Override
        public synchronized Future<?> addJob(Job job) {
            new Thread(() -> {
                try {
                    job.call();
                } catch (Throwable e) {
                    jobFailures.add(e);
                }
            }).start();
            return null;
        }
    };

    /**
     * Runs the preview requests (service type 10) the screen starts, as the scheduler service does,
     * until done holds (up to 60 s); gives each text the dialog's progress view showed.
     */
    private List<String> runRequestsUntil(BooleanSupplier done, Supplier<TextView> progress) throws Exception {
        List<String> shown = new ArrayList<>();
        List<String> requests = new ArrayList<>();
        TextView watched = null;
        for (int i = 0; i < 3000 && !done.getAsBoolean() && jobFailures.isEmpty(); i++) {
            // what the jobs' threads post to the main thread is due a little later on its clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView text = progress.get();
            if (text != null && text != watched) {
                watched = text;
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        shown.add(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
            Intent request;
            while ((request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
                requests.add(request.getAction());
                if (request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 10) {
                    new PreviewService(jobThreads).onHandleIntent(request, cloud.context);
                }
            }
            Thread.sleep(20);
        }
        assertEquals(new ArrayList<Throwable>(), jobFailures);
        assertTrue("timed out; requests " + requests + ", calls " + cloud.server.calls, done.getAsBoolean());
        return shown;
    }

    /** A progress between 0% and 100%, which only the task's running broadcasts bring. */
    private static boolean showsRunningProgress(List<String> shown) {
        for (String text : shown) {
            int percent = Integer.parseInt(text.replace("%", ""));
            if (percent > 0 && percent < 100) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anUnpaidAccountsArchiveIsNotListedButTheMembershipGuideShows() throws Exception {
        // the app initialises the image loader at start; the guide's icon loads through it
        ImageLoader.getInstance().init(cloud.context);
        storeBigArchive();
        Intent intent = new OpenFileHelper().createUnzipGuideIntent(host, 1, "/a.zip", "/", 300L,
                "netdisk", "77", 0, 0, null, null, null);
        controller = Robolectric.buildActivity(BusinessUnzipGuideDialogActivity.class, intent).setup();

        // the cloud unzip limit of an account without membership is 0: whether the archive was
        // unzipped before is asked, then the guide's config, a job of the job service
        JobScheduler scheduler = (JobScheduler) cloud.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        runRequestsUntil(() -> guideConfigRequest(scheduler) != null, () -> null);
        NetdiskJobService jobService = Robolectric.buildService(NetdiskJobService.class).create().get();
        assertTrue(ServiceKt.onHandle(jobService, guideConfigRequest(scheduler), ServiceRegistry.getHandlers(cloud.context)));
        runRequestsUntil(() -> ShadowDialog.getLatestDialog() instanceof BusinessBottomSVipGuideDialog, () -> null);

        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertFalse(controller.get().isFinishing());
        assertFalse(cloud.server.calls.toString(), cloud.server.calls.toString().contains("zipfile/list"));
    }

    private static Intent guideConfigRequest(JobScheduler scheduler) {
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            if (intent != null && "com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aMembersArchiveIsListedFromTheCloudUnderTheListDialog() throws Exception {
        // a paid account, set here alone: the stand-in's and the app's
        cloud.account().vipType = 2;
        AccountPrivilegeManager.setIdentityLevel(IdentityLevels.SVIP);
        long size = storeBigArchive();
        Intent intent = new OpenFileHelper().createUnzipGuideIntent(host, 1, "/a.zip", "/", size,
                "netdisk", null, 0, 0, null, null, null);
        controller = Robolectric.buildActivity(BusinessUnzipGuideDialogActivity.class, intent).setup();
        BusinessUnzipGuideDialogActivity screen = controller.get();

        // the cloud lists the archive once its unpacking task is done; the list dialog's receiver
        // shows the task's progress meanwhile
        List<String> shown = runRequestsUntil(screen::isFinishing, screen::getMUnzipListProgressText);
        assertTrue(shown.toString(), showsRunningProgress(shown));
        assertEquals("100%", screen.getMUnzipListProgressText().getText().toString());

        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnzipFileListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("/a.zip", list.getStringExtra("extra_key_path"));
        List<String> names = new ArrayList<>();
        try (Cursor rows = cloud.context.getContentResolver().query(
                Uri.parse("content://" + CloudFileContract.CONTENT_AUTHORITY + "/unzip_files?bduss=" + SignedInCloud.BDUSS),
                null, "parent_path=?", new String[]{"/a.zip/"}, "isdir DESC")) {
            while (rows.moveToNext()) {
                names.add(rows.getString(rows.getColumnIndex("file_name")));
            }
        }
        assertEquals(Arrays.asList("docs", "big.bin"), names);
    }

    @Test
    public void aCopyOutOfTheArchiveShowsItsProgressAndEndsWithTheFolder() throws Exception {
        storeBigArchive();
        // the intent the archive list's copy button sends (type 2: copy into the archive's folder)
        Intent intent = new OpenFileHelper().createUnzipIntent(host, 2, "/a.zip",
                new ArrayList<>(Arrays.asList("/docs")), "/", null, null, 0, 0, null, null);
        controller = Robolectric.buildActivity(BusinessUnzipGuideDialogActivity.class, intent).setup();
        BusinessUnzipGuideDialogActivity screen = controller.get();

        // the copy dialog's receiver shows the progress of the cloud's task, polled by the copy job
        List<String> shown = runRequestsUntil(screen::isFinishing, screen::getMUnzipCopyProgressText);
        assertTrue(shown.toString(), showsRunningProgress(shown));
        assertEquals("100%", screen.getMUnzipCopyProgressText().getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("/", shadowOf(screen).getResultIntent().getStringExtra("extra_key_topath"));
        assertNotNull(cloud.account().get("/docs/inner.txt"));
    }
}
