/*
 * Stand-in for the wallet SDK's SMS verification screen: its subclasses pick the controller by
 * type; no payment or SMS service is behind it.
 */
package com.baidu.wallet.paysdk.ui;

import android.app.Activity;

import com.baidu.wallet.paysdk.sms.controller.ISmsController;

public abstract class WalletSmsActivity extends Activity {

    public abstract ISmsController getController(int type);
}
