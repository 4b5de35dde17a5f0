package com.baidu.netdisk.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** PermissionManager2 asks through the platform's helper and sums up what it reports. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManager2Test {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private final List<Boolean> byApi = new ArrayList<>();

    private PermissionManager2 manager() {
        return new PermissionManager2(RuntimeEnvironment.getApplication(),
                granted -> { byApi.add(granted); return Unit.INSTANCE; }, null);
    }

    private int check(PermissionManager2 manager) {
        final int[] code = {-1};
        manager.checkPermissions(CAMERA, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
            }
        });
        return code[0];
    }

    @Test
    public void checkAnswersGrantedOnlyOnceTheUserGrants() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionManager2 manager = manager();
        assertEquals(PermissionResult.TYPE_DECLINED, check(manager));
        assertArrayEquals(CAMERA, manager.filterPermissions(CAMERA));

        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PermissionResult.TYPE_GRANTED, check(manager));
        assertEquals(0, manager.filterPermissions(CAMERA).length);
    }

    @Test
    public void aDeclinedRequestIsReportedByPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager2 manager = manager();
        manager.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, "not.in.Manifest"});
        manager.onRequestPermissionsResult(activity, 1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, byApi.size());
        assertFalse(byApi.get(0));
        assertEquals(PermissionStatus.NOT_IN_MANIFEST,
                (int) manager.getPermissionStatusMap(new String[]{"not.in.Manifest"}).get("not.in.Manifest"));
        // The system would not ask again (no rationale), so the decline is for good.
        assertEquals(PermissionStatus.REALLY_DECLINED,
                (int) manager.getPermissionStatusMap(CAMERA).get(Manifest.permission.CAMERA));
    }
}
