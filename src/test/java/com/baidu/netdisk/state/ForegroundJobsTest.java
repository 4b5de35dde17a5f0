package com.baidu.netdisk.state;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogIntentSender;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContentProvider;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.ui.advertise.FlashAdvertiseActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.util.sharechain.ChainDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The app's foreground tracker runs the jobs that wait for the app to come forward and for each screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ForegroundJobsTest {
    /** Share text in the marked form the app's share-link recognizer reads. */
    private static final String SHARE_TEXT = "※#trip1#※";
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MyNetdiskActivity> controller;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        Robolectric.setupContentProvider(SecondPwdContentProvider.class, SecondPwdContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        new AppContext().initialize((Application) cloud.context);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChainDialog.dismissDialog();
        StartTest.endServices();
    }

    @Test
    public void comingBackAfterTheSplashPeriodShowsTheSplash() throws Exception {
        File image = folder.newFile("splash.png");
        PersonalConfig.getInstance().putString("KEY_ADVERTISES_SPLASH_IMAGE_PATH", image.getPath());
        PersonalConfig.getInstance().putLong("KEY_ADVERTISES_SPLASH_SHOW_PERIOD", 0);
        controller = Robolectric.buildActivity(MyNetdiskActivity.class).setup();
        MyNetdiskActivity tab = controller.get();

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        controller.start().resume();
        Intent next = shadowOf(tab).getNextStartedActivity();
        while (next != null && !FlashAdvertiseActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(tab).getNextStartedActivity();
        }
        assertNotNull("the splash did not open", next);
    }

    @Test
    public void aDialogThePriorityDialogServiceStoredShowsWhenTheTabStarts() throws Exception {
        ArrayList<PriorityDialogInfo> dialogs = new ArrayList<>();
        dialogs.add(new PriorityDialogInfo(100, SHARE_TEXT, 100));
        new PriorityDialogIntentSender(cloud.context).insertPriorityDialogList(dialogs, true);
        StartTest.runScheduledJobs();
        controller = Robolectric.buildActivity(MyNetdiskActivity.class).setup();
        assertTrue("the priority dialog did not show", chainDialogShows());
    }

    @Test
    public void aShareLinkOnTheClipboardIsOfferedWhenTheTabStarts() throws Exception {
        ((ClipboardManager) cloud.context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", SHARE_TEXT));
        controller = Robolectric.buildActivity(MyNetdiskActivity.class).setup();
        assertTrue("the copied share link was not offered", chainDialogShows());
    }

    /** Runs the jobs the screen schedules, as JobScheduler does, until the share-link dialog shows. */
    private static boolean chainDialogShows() throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && ChainDialog.shareDialog == null; ) {
            StartTest.runScheduledJobs();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ChainDialog.shareDialog != null && ChainDialog.shareDialog.isShowing();
    }
}
