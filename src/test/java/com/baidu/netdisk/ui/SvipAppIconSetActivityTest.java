package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.util.LauncherConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The SVIP icon screen: saving is offered only for a changed choice, and saving switches the launcher entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SvipAppIconSetActivityTest {

    @Test
    public void choosingTheSvipIconAndSavingSwitchesTheLauncherEntry() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        ActivityController<SvipAppIconSetActivity> controller = Robolectric.buildActivity(SvipAppIconSetActivity.class).setup();
        SvipAppIconSetActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.save_button).isEnabled());

        activity.findViewById(R.id.svip_icon_layout).performClick();
        assertTrue(activity.findViewById(R.id.svip_icon).isSelected());
        assertTrue(activity.findViewById(R.id.save_button).isEnabled());
        activity.findViewById(R.id.default_icon_layout).performClick();
        assertFalse(activity.findViewById(R.id.save_button).isEnabled());

        activity.findViewById(R.id.svip_icon_layout).performClick();
        activity.findViewById(R.id.save_button).performClick();
        PackageManager pm = activity.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, LauncherConstants.SVIP_LAUNCHER_ACTIVITY)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, LauncherConstants.DEFAULT_MAIN_ACTIVITY)));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
