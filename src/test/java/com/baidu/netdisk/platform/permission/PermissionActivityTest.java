package com.baidu.netdisk.platform.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.platform.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** checkAndRequest explains first; confirming opens PermissionActivity, which reports to the listener. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private final List<String> results = new ArrayList<>();
    private final IPermissionListener listener = new IPermissionListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailed() {
            results.add("failed");
        }
    };

    private Dialog ask(Activity activity) {
        new PermissionManager2().checkAndRequest(activity, CAMERA, listener, "The camera scans codes");
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmingOpensThePermissionScreenWhichReportsTheGrant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = ask(activity);
        assertEquals("The camera scans codes", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(results.isEmpty());

        // The user grants in the system's request; the screen re-checks, reports and closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        assertEquals("[success]", results.toString());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void refusingTheExplanationFailsAndGrantedAsksNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ask(activity).findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", results.toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog before = ShadowDialog.getLatestDialog();
        new PermissionManager2().checkAndRequest(activity, CAMERA, listener, "unused");
        assertEquals("[failed, success]", results.toString());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }
}
