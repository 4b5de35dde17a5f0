/*
 * Hands an Alipay auth result carried by an intent to a new WalletProxy, then finishes at once
 * without showing any UI. onCreate logs a statistics event first, and onNewIntent forwards the new
 * intent.
 */
package com.baidu.netdisk.aliapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.business.payment.wallet.WalletProxy;
import com.baidu.netdisk.ubc.UBCStatistics;

public class AliPayEntryActivity extends Activity {
    private static final String UBC_ERRENO_ALI_PAY_ENTRY = "2172";
    private static final String UBC_KEY_TO_EXTERNAL = "out_jump";
    private static final String UBC_PAGE_NAME_ALI_PAY = "net_basics";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UBCStatistics.onEventStatistics(UBC_ERRENO_ALI_PAY_ENTRY, UBC_PAGE_NAME_ALI_PAY, UBC_KEY_TO_EXTERNAL, "", "", "");
        WalletProxy walletProxy = new WalletProxy();
        walletProxy.onAlipayAuthResult(getIntent());
        finish();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        WalletProxy walletProxy = new WalletProxy();
        // Uses the passed intent, because getIntent would still return the intent that first
        // launched this activity.
        walletProxy.onAlipayAuthResult(intent);
        finish();
    }
}
