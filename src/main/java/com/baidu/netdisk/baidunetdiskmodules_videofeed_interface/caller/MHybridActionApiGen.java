/*
 * Declares two calls: one returns a URL string, the other builds a web view object from an
 * Activity and an IBaseView. That object is typed as IBaseWebView, so callers work through that
 * interface without seeing the concrete class.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;

@Keep
@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
public interface MHybridActionApiGen {

    @CompApiMethod
    String getNovelHomePageForwardUrl();

    @CompApiMethod
    IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView view);
}
