package com.baidu.netdisk.lite.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.business.payment.wallet.WxPayLauncher;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.baidu.netdisk.StartTest;

/** WeChat's payment answer goes to the payment that is waiting for it, and the page closes. */
@RunWith(RobolectricTestRunner.class)
// Before the agreement every exported screen hands on to it; the user paying has agreed.
@Config(application = StartTest.AgreedApplication.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPayAnswerEndsTheWaitingPaymentAndCloses() {
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        WXPayEntryActivity activity = controller.get();

        // Not a payment: the page stays.
        activity.onResp(new SendAuth.Resp());
        assertFalse(activity.isFinishing());

        WxPayLauncher.INSTANCE.setPayInProgress(true);
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        activity.onResp(cancelled);
        assertFalse(WxPayLauncher.INSTANCE.getPayInProgress());
        assertTrue(activity.isFinishing());
        // Off the screen stack that BaseActivity keeps for the other tests.
        controller.pause().stop().destroy();
    }
}
