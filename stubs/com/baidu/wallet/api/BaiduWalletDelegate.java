/*
 * Stand-in for the wallet SDK's entry point: an H5 module opens in the light-app browser.
 */
package com.baidu.wallet.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.wallet.lightapp.business.LightappBrowseActivity;

public class BaiduWalletDelegate {

    private static final BaiduWalletDelegate INSTANCE = new BaiduWalletDelegate();

    public static BaiduWalletDelegate getInstance() {
        return INSTANCE;
    }

    public void openH5Module(Context context, String url) {
        context.startActivity(new Intent(context, LightappBrowseActivity.class).setData(Uri.parse(url)));
    }
}
