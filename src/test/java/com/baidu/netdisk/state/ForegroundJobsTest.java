package com.baidu.netdisk.state;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContentProvider;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.ui.advertise.FlashAdvertiseActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;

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

/** The app's foreground tracker hands each screen's pause and resume to the hot-start splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ForegroundJobsTest {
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
}
