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
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.component.base.service.BaseCompRouter;
import com.baidu.netdisk.kernel.BaseApplication;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The cloud unzip dialog lists an archive, or copies an entry out of it for preview, through the preview service and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class BusinessUnzipGuideDialogActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private ActivityController<BusinessUnzipGuideDialogActivity> controller;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // the progress dialogs turn an endless animation: frames come only when the clock is moved
        ShadowChoreographer.setPaused(true);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : Arrays.asList("notes.txt", "docs/inner.txt")) {
                out.putNextEntry(new ZipEntry(name));
                out.write(("text of " + name).getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        cloud.account().putFile("/a.zip", zip.toByteArray(), "overwrite", 1700000000L);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // the app holds its own broadcast permission (manifest), which the progress receivers ask of senders
        shadowOf((Application) cloud.context).grantPermissions("com.baidu.netdisk.lite.permission.BROADCAST");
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

    /** Runs the requests the screen starts (preview requests in the scheduler service, cloud file ones in their component) until done (up to 20 s). */
    private void runRequestsUntil(BooleanSupplier done) throws InterruptedException {
        Application app = (Application) cloud.context;
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (intent.hasExtra(BaseCompRouter.EXTRA_SERVICE_COMPONENT)) {
                    new BaseCompRouter().getSchedulerService(intent, ServiceErrorHandler.getExecutor(app))
                            .onHandleIntent(intent, app);
                } else if (intent.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 10) {
                    Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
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
}
