package com.baidu.netdisk.business.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.business.payment.wallet.PayResultKeys;
import com.baidu.netdisk.business.payment.wallet.WalletProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A wallet payment that is not made leaves the order unpaid: no success and no order query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class WalletProxyTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> results = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
            results.add(resultData);
        }
    };

    @Test
    public void cancelledPaymentIsReportedWithItsStatus() {
        new WalletProxy().doPay(context, receiver, "order=A7", false);
        assertEquals(1, codes.size());
        assertEquals(PayResultKeys.STATE_CODE_CANCEL, results.get(0).getInt(PayResultKeys.KEY_STATUS_CODE));
        assertFalse(results.get(0).getBoolean(PayResultKeys.KEY_IS_SUCCESS));
    }

    @Test
    public void cancelledPaymentNeedingConfirmationQueriesNoOrder() {
        new WalletProxy().doPay(context, receiver, "order=A7", true);
        new WalletProxy().doPay(context, receiver, "", true);
        assertEquals(0, codes.size());
    }
}
