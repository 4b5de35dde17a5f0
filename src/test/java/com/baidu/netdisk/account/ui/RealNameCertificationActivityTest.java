package com.baidu.netdisk.account.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.ui.account.LoginRegisterActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The real-name certification screen opens the certification page in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginRegisterActivityTest.AgreedApplication.class)
public class RealNameCertificationActivityTest {

    @After
    public void signOut() throws InterruptedException {
        TestAccount.signOut();
    }

    @Test
    public void opensTheCertificationPage() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        // The cookie the passport's pages leave on .baidu.com, which the page's cookies carry on.
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=device-1");
        RealNameCertificationActivity activity = Robolectric.buildActivity(RealNameCertificationActivity.class).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("BaseWebViewFragment");
        assertNotNull(page);
        String url = page.getArguments().getString("extra_url");
        assertTrue(url, url.contains("emptyna"));
    }
}
