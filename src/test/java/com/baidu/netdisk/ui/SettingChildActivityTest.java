package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The settings sub-page opened by its route shows the page that the route's tag names. */
@RunWith(RobolectricTestRunner.class)
public class SettingChildActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theRoutedTagOpensTheFoldersPage() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/netdisk/native/SettingChildActivity")
                .withInt("tag", SettingChildActivity.FOLDERS_SETTING_TAG).navigation(caller);
        Intent routed = NetdiskRouteTest.awaitStartedActivity(caller.getApplication());
        assertEquals(SettingChildActivity.class.getName(), routed.getComponent().getClassName());

        SettingChildActivity activity = Robolectric.buildActivity(SettingChildActivity.class, routed).setup().get();
        assertEquals(SettingChildActivity.FOLDERS_SETTING_TAG, activity.settingTag);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SettingChildActivity.TAG)
                instanceof FoldersSettingFragment);
        CommonTitleBar titleBar = activity.mTitleBar;
        assertEquals(activity.getString(R.string.settings_folders), titleBar.getMiddleTextView().getText().toString());
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aRoutedTagWithoutAPageOpensTheScreenEmpty() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/netdisk/native/SettingChildActivity")
                .withInt("tag", SettingChildActivity.PRIVACY_SETTING_TAG).navigation(caller);
        Intent routed = NetdiskRouteTest.awaitStartedActivity(caller.getApplication());

        SettingChildActivity activity = Robolectric.buildActivity(SettingChildActivity.class, routed).setup().get();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SettingChildActivity.TAG));
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aRecreatedPageHoldsOneFragment() {
        Intent intent = new Intent().putExtra(SettingChildActivity.FRAGMENT_TAG, SettingChildActivity.FOLDERS_SETTING_TAG);
        ActivityController<SettingChildActivity> controller = Robolectric.buildActivity(SettingChildActivity.class, intent).setup();
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
