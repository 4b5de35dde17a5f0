/*
 * Declares two calls served by the provider class named in @Caller: one returns an IBaseWebView
 * built for an Activity and an IBaseView, the other returns a URL string. @Keep stops code
 * shrinking from removing or renaming the interface.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;

@Caller("com.baidu.netdisk.main.provider.MHybridActionApi")
@Keep
public interface MHybridActionApiGen {
  @CompApiMethod
  IBaseWebView getNovelShelfWebFragment(final Activity activity, final IBaseView iBaseView);
  @CompApiMethod
  String getNovelHomePageForwardUrl();
}
