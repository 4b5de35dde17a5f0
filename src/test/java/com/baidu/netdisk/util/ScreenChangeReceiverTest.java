package com.baidu.netdisk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContentProvider;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.secondpwd.SafeBoxLockManager;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The screen turned off over the safe box in the file tab: back a minute later, the safe box asks
 * for its password again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ScreenChangeReceiverTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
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
    public void screenOffOverTheSafeBoxLocksItOnReturn() {
        controller = Robolectric.buildActivity(MyNetdiskActivity.class).setup();
        MyNetdiskActivity tab = controller.get();
        tab.openSafeBox();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.isShowSafeBox());
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(cloud.context, MyNetdiskActivity.class);
        ActivityManager am = (ActivityManager) cloud.context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(top));

        // the file lists registered the receiver for the screen broadcasts
        cloud.context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        SafeBoxLockManager lock = (SafeBoxLockManager) tab.getSecondPwdLockManager();
        assertTrue(lock.screenLocked);

        // back after more than a minute: the unlock screen opens
        lock.lastPauseTime -= 61 * 1000;
        controller.pause().resume();
        Intent next = shadowOf(tab).getNextStartedActivity();
        while (next != null && !SecondPwdUnlockActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(tab).getNextStartedActivity();
        }
        assertNotNull("the unlock screen did not open", next);
        assertFalse(lock.screenLocked);
    }
}
