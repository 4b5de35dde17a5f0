package com.baidu.netdisk.base.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.SettingsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The image loader's user, kept while signed in, is cleared when the user logs out on the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class AccountChangeListenerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    @Test
    public void loggingOutOnTheSettingsScreenClearsTheImageLoadersUser() throws InterruptedException {
        StatisticsChannel.userId = SignedInCloud.UID;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.button_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the logout broadcast reached the manifest's receiver
        assertEquals("", StatisticsChannel.userId);
        for (long end = Waiting.deadline(); Waiting.before(end) && AccountUtils.getInstance().isLogin(); ) {
            Thread.sleep(50);
        }
        assertFalse(AccountUtils.getInstance().isLogin());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Navigate.class.getName(), next.getComponent().getClassName());
    }
}
