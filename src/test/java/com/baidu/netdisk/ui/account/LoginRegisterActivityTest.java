package com.baidu.netdisk.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.ui.AgreementDialogHelper;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

/**
 * A start with no account: Navigate asks LoginRegisterCaller for the sign-in screen, which the
 * account component's LoginRegister provider opens; signing in there through the passport SDK's
 * stand-in leaves AccountUtils signed in and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginRegisterActivityTest.AgreedApplication.class)
public class LoginRegisterActivityTest {

    /** The program after an earlier run stored the agreement. */
    public static class AgreedApplication extends NetDiskApplication {
        @Override
        public void onCreate() {
            AgreementDialogHelper.setPrivacyDialogAgreed(this, true);
            super.onCreate();
        }
    }

    @After
    public void signOut() throws InterruptedException {
        SapiAccountManager.getInstance().logout();
        TestAccount.signOut();
        StartTest.endServices();
    }

    @Test
    public void signedOutStartOpensSignInAndSigningInStoresTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AccountUtils.getInstance().isLogin());

        ActivityController<Navigate> navigate = Robolectric.buildActivity(Navigate.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent next = nextStartedActivity(app);
        assertNotNull(next);
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginRegisterActivity.NORMAL_STYLE, next.getIntExtra(LoginRegisterActivity.KEY_STYLE, 0));

        ActivityController<LoginRegisterActivity> login = Robolectric.buildActivity(LoginRegisterActivity.class, next).setup();
        LoginRegisterActivity screen = login.get();
        assertFalse(screen.isFinishing());
        // No carrier number and no sharing app here: the button is the account login.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.baidu_account_login), screen.mLoginBtnText.getText().toString());

        screen.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AccountUtils.getInstance().isLogin());
        assertEquals(PassportSDK.TEST_ACCOUNT_UID, AccountUtils.getInstance().getUid());
        assertEquals(SapiAccountManager.getInstance().getSession("bduss"), AccountUtils.getInstance().getBduss());

        // Back on the screen with the account stored, it closes with RESULT_OK.
        login.pause().resume();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        login.pause().stop().destroy();
        navigate.pause().stop().destroy();
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void signingInRegistersThisDeviceAndBindsItToTheAccount() throws IOException, InterruptedException {
        // A new install: GlobalConfig, a process singleton, still holds an earlier test's device,
        // which this test's cloud never registered.
        GlobalConfig.getInstance().remove("dss_device_id");
        GlobalConfig.getInstance().remove("dss_device_token");
        GlobalConfig.getInstance().remove("config_has_device_registered");
        CloudServer server = CloudServer.start().pointApp();
        try {
            LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
            // The screen asks whether this device is new (device?method=ckreg): it is.
            StartTest.waitFor(() -> GlobalConfig.getInstance().has("config_has_device_registered"));
            assertFalse(GlobalConfig.getInstance().getBoolean("config_has_device_registered"));
            screen.findViewById(R.id.login_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            CloudStore.Account account = server.store().account(AccountUtils.getInstance().getBduss());
            StartTest.waitFor(() -> !account.devices.isEmpty());
            // the device id the registration gave, which the app keeps
            assertEquals(Collections.singleton(GlobalConfig.getInstance().getString("dss_device_id")), account.devices);
        } finally {
            server.stop();
        }
    }

    /** The activity started next, running the services the start asks for on the way. */
    private static Intent nextStartedActivity(Application app) {
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            StartTest.runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
