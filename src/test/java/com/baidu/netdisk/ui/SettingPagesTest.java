package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.TestAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The settings sub-pages that the settings screen opens by tag: each shows its page under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SettingPagesTest {

    @After
    public void signOut() throws InterruptedException {
        TestAccount.signOut();
        BaseActivity.getActivityStack().clear();
        // the pictures the screens began to load: their time is up
        ImageLoader.onTimeout(ImageLoader.getInstance());
    }

    private static void assertPage(int tag, Class<? extends Fragment> page, int title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingChildActivity.class)
                .putExtra(SettingChildActivity.FRAGMENT_TAG, tag);
        SettingChildActivity activity = Robolectric.buildActivity(SettingChildActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SettingChildActivity.TAG);
        assertTrue(String.valueOf(fragment), page.isInstance(fragment));
        assertTrue(fragment.getView().isShown());
        assertEquals(activity.getString(title), activity.mTitleBar.getMiddleTextView().getText().toString());
    }

    @Test
    public void eachTagOpensItsPage() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        assertPage(SettingChildActivity.ADVANCED_SETTING_TAG, AdvancedSettingFragment.class, R.string.settings_advanced);
        assertPage(SettingChildActivity.MESSAGE_SETTING_TAG, MessageSettingFragment.class, R.string.settings_msg_notification);
        assertPage(SettingChildActivity.ACCOUNT_SECURITY_SETTING_TAG, AccountSecurityFragment.class, R.string.settings_account_security);
    }
}
