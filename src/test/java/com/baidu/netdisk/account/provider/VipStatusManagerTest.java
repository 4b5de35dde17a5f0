package com.baidu.netdisk.account.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.service.BaseCompRouter;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP status provider: a sync asks the server and tells the listeners the new level; a listener
 * removed through the caller is told no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VipStatusManagerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    public void aSyncTellsListenersTheServersLevel() throws InterruptedException {
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        AccountPrivilegeManager.setIdentityLevel(1);
        final List<Integer> changes = new ArrayList<>();
        OnVipStatusChangeListener listener = new OnVipStatusChangeListener() {
            @Override
            public void onSyncError(boolean flag, int code) {
                changes.add(-100 - code);
            }

            @Override
            public void onChange(int status) {
                changes.add(status);
            }
        };
        // A screen that closed took its listener away again: it hears nothing.
        final List<Integer> closed = new ArrayList<>();
        OnVipStatusChangeListener closedScreen = new OnVipStatusChangeListener() {
            @Override
            public void onSyncError(boolean flag, int code) {
                closed.add(code);
            }

            @Override
            public void onChange(int status) {
                closed.add(status);
            }
        };
        VipStatusCaller.addOnVipStatusChangeListener(listener);
        VipStatusCaller.addOnVipStatusChangeListener(closedScreen);
        VipStatusCaller.removeOnVipStatusChangeListener(closedScreen);

        VipStatusCaller.syncStatus();
        Intent request = shadowOf((Application) cloud.context).getNextStartedService();
        assertNotNull(request);
        new BaseCompRouter().getSchedulerService(request, ServiceErrorHandler.getExecutor(cloud.context))
                .onHandleIntent(request, cloud.context);
        for (long end = Waiting.deadline(); Waiting.before(end) && changes.isEmpty(); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No membership is sold here: the server answers unpaid.
        assertEquals(List.of(0), changes);
        assertTrue(closed.isEmpty());
        assertTrue(AccountPrivilegeManager.isNotVip());
        VipStatusCaller.removeOnVipStatusChangeListener(listener);
    }

    @Test
    public void aSyncIsNeededOnceTheStoredMembershipHasRunOut() {
        // The account's settings are kept once the app's config is initialised, as initApp does.
        GlobalConfig.getInstance().init(cloud.context);
        PersonalConfig.getInstance().putLong("vip_endtime", TimeUtils.getTime() / 1000 + 3600);
        assertFalse(VipStatusCaller.needToSyncStatus());
        PersonalConfig.getInstance().putLong("vip_endtime", TimeUtils.getTime() / 1000 - 60);
        assertTrue(VipStatusCaller.needToSyncStatus());
    }
}
