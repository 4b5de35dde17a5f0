/*
 * Provides a forward URL string and an IBaseWebView built for a given Activity and IBaseView. Only
 * these two interface types cross the boundary.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {
    @CompApiMethod
    String getNovelHomePageForwardUrl();

    /**
     * Returns the IBaseWebView interface rather than a concrete fragment class.
     */
    @CompApiMethod
    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView mBaseView);
}
