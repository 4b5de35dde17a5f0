/*
 * Declares a method returning an IBaseWebView built from an Activity and an IBaseView, and a
 * no-argument method returning a URL string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;

@Keep
@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {
    /**
     * Returns the IBaseWebView interface type, not a concrete Fragment.
     */
    @CompApiMethod
    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView baseView);

    @CompApiMethod
    String getNovelHomePageForwardUrl();
}
