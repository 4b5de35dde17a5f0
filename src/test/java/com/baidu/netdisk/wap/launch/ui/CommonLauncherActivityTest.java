package com.baidu.netdisk.wap.launch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The launcher page that a too-old client is routed to asks to upgrade the app. */
@RunWith(RobolectricTestRunner.class)
public class CommonLauncherActivityTest {

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void upgradeRouteShowsTheUpgradeDialog() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/netdisk/native/upgrade/activity").withBoolean("isupgrade", true).navigation(caller);
        Intent routed = NetdiskRouteTest.awaitStartedActivity(caller.getApplication());
        assertEquals(CommonLauncherActivity.class.getName(), routed.getComponent().getClassName());

        CommonLauncherActivity activity = Robolectric.buildActivity(CommonLauncherActivity.class, routed).setup().get();
        assertTrue(activity.routerUpgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), activity.getString(R.string.launch_upgrade_netdisk_title)));
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void pluginLinkLaunchesThePlugin() throws InterruptedException {
        Robolectric.setupContentProvider(DynamicPluginProvider.class, DynamicPluginContract.AUTHORITY);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent link = CommonLauncherActivity.getStartIntent(caller, Uri.parse("bdnetdisk://p/absent/open?m_n_v=1.0"));

        CommonLauncherActivity activity = Robolectric.buildActivity(CommonLauncherActivity.class, link).setup().get();
        // The service offers no such plug-in, so its launch ends in the load error, with a retry.
        View error = activity.findViewById(R.id.layout_error);
        for (long end = Waiting.deadline(); Waiting.before(end) && error.getVisibility() != View.VISIBLE; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
