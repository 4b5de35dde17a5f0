/*
 * Stand-in for the wallet SDK's bridge to the host app: a share goes to the system's share sheet.
 */
package com.baidu.wallet.lightapp.base;

import android.app.Activity;
import android.content.Intent;

import com.baidu.wallet.api.ILightappInvokerCallback;
import com.baidu.wallet.lightapp.base.datamodel.LightAppShareModel;

public class LightAppWrapper {

    private static final LightAppWrapper INSTANCE = new LightAppWrapper();

    public static LightAppWrapper getInstance() {
        return INSTANCE;
    }

    public void callShare(Activity activity, LightAppShareModel model, ILightappInvokerCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, model.title)
                .putExtra(Intent.EXTRA_TEXT, model.url);
        activity.startActivity(Intent.createChooser(send, model.title));
    }
}
