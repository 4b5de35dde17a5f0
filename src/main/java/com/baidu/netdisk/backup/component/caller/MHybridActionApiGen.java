/*
 * Declares two bodiless calls. One builds an IBaseWebView from an Activity and an IBaseView, and
 * the other returns a forward URL as a String.
 */
package com.baidu.netdisk.backup.component.caller;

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
     * The returned object is typed as IBaseWebView, so callers reach it only through that
     * interface.
     */
    @CompApiMethod
    IBaseWebView getNovelShelfWebFragment(Activity ext, IBaseView dialogUtil);

    @CompApiMethod
    String getNovelHomePageForwardUrl();
}
