/*
 * Stand-in for the wallet SDK's host callbacks (login, location, pages, share).
 */
package com.baidu.wallet.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.Set;

public interface IWalletListener {

    boolean startPage(String startDesUri);

    void login(ILoginBackListener loginBackListener);

    boolean getCurrentLocation(ILocationCallback locationCallback);

    boolean callShare(Activity activity, Map<String, String> params, ILightappInvokerCallback callback);

    Set<String> getMethodList();

    void lightappInvoke(Context context, String params, ILightappInvokerCallback callback);
}
