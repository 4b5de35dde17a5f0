package com.baidu.netdisk.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.constant.AccountErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The ban appeal: a banned account's appeal page opens, and the page's passed check is the caller's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ServerBanAppealActivityTest {

    @Test
    public void specialBanOpensTheVerifyAppealAndAPassedCheckIsTheResult() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServerBanAppealActivity.startServerBanAppealActivity(caller, AccountErrorCode.SERVER_BAN_SPECIAL_CODE, 7, "unlock");
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;

        ActivityController<ServerBanAppealActivity> controller =
                Robolectric.buildActivity(ServerBanAppealActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ServerBanAppealActivity appeal = controller.get();
        String loaded = shadowOf(appeal.mFragment.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/wap/appeal?") && loaded.endsWith("&from=android&verifyerrno=132&action=unlock"));

        appeal.passVerifyCallback();
        assertEquals(Activity.RESULT_OK, shadowOf(appeal).getResultCode());
        controller.pause().stop().destroy();
    }
}
