package com.baidu.netdisk.wap.launch.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A web page hands over one of the user's own files: without its values the screen closes; another account's file asks to switch account. */
@RunWith(RobolectricTestRunner.class)
public class SelfFileWapInfoActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void anotherAccountsFileAsksToSwitchAccount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SelfFileWapInfoActivity> none = Robolectric.buildActivity(SelfFileWapInfoActivity.class).setup();
        assertTrue(none.get().isFinishing());
        none.destroy();

        GlobalConfig.getInstance().putInt("KEY_SELF_FILE_OP_TYPE", 257);
        GlobalConfig.getInstance().putLong("WAP_SELF_FILE_UK", 4242L);
        GlobalConfig.getInstance().putString("WAP_SELF_FILE_FSID", "77");
        ActivityController<SelfFileWapInfoActivity> page = Robolectric.buildActivity(SelfFileWapInfoActivity.class).setup();
        SelfFileWapInfoActivity activity = page.get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.mShowIdentiyInfoDialog.isShowing());
        page.destroy();
    }
}
