package com.baidu.netdisk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.NetdiskService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** PermissionHelper checks, then either opens the permission dialog screen, answers, or rechecks. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new ArrayList<>();

    private void request(int type, boolean onlyCheck) {
        PermissionInfo info = new PermissionInfo(new String[]{Manifest.permission.CAMERA}, type, null, null, null, null);
        PermissionHelper.INSTANCE.requestPermissions(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        }, info, onlyCheck);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final Class<? extends android.app.Service> scheduler = BaseApplication.getSchedulerService();

    @After
    public void tearDown() {
        ((BaseApplication) app).setSchedulerService(scheduler);
    }

    @Test
    public void aMissingPermissionOpensTheDialogScreen() {
        request(11, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, ((PermissionInfo) started.getParcelableExtra("permission_info")).getPermissionType());
        assertTrue(started.getParcelableExtra("receiver") instanceof PermissionResultReceiver);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void onlyCheckingAnswersDeclinedWithoutAScreen() {
        request(11, true);
        assertEquals(1, codes.size());
        assertEquals(PermissionResult.TYPE_DECLINED, (int) codes.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aGrantedPermissionGoesToTheRecheckService() {
        ((BaseApplication) app).setSchedulerService(NetdiskService.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        request(4, false);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PermissionIntentKeys.ACTION_RECHECK_PERMISSION, service.getAction());
        assertEquals(4, ((PermissionInfo) service.getParcelableExtra(PermissionIntentKeys.EXTRA_PERMISSION_INFO))
                .getPermissionType());
        assertTrue(codes.isEmpty());
    }
}
