package com.baidu.netdisk.service;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.base.utils.ConnectivityUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mobile data alert's "cancel" button, as registered by the transfer service, records no consent to mobile data. */
@RunWith(RobolectricTestRunner.class)
public class FlowAlertReceiverTest {

    @After
    public void after() {
        ConnectivityUtils.setIsNotWifiSaidOk(false);
    }

    @Test
    public void theRightButtonWithdrawsTheYesToMobileData() {
        Application app = RuntimeEnvironment.getApplication();
        FlowAlertReceiver receiver = new FlowAlertReceiver(new MultiTaskSchedulerHelper());
        FlowAlertReceiver.register(app, receiver);
        // an earlier yes to mobile data
        ConnectivityUtils.setIsNotWifiSaidOk(true);

        app.sendBroadcast(new Intent("com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectivityUtils.isMobileFlowHintDisabled());
        FlowAlertReceiver.unregister(app, receiver);
    }
}
