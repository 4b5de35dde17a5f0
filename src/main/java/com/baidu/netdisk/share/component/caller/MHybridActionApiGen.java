/*
 * Declares two calls on the class named by @Caller: a no-argument String getter, and a factory
 * that takes an Activity and an IBaseView and returns an IBaseWebView.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.MHybridActionApi")
@androidx.annotation.Keep
public interface MHybridActionApiGen {

    @CompApiMethod
    String getNovelHomePageForwardUrl();

    @CompApiMethod
    com.baidu.netdisk.ui.webview.IBaseWebView getNovelShelfWebFragment(android.app.Activity activity, com.baidu.netdisk.ui.view.IBaseView view);

}
