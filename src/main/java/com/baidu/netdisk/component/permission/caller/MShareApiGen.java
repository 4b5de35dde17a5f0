/*
 * Declares share calls served by the provider class named in @Caller: checking a response body
 * against a time string, sending a URL message, sharing through a ShareOption with a UI Handler,
 * and fetching icon bytes by resource id.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
@Keep
public interface MShareApiGen {
  @CompApiMethod
  boolean isShareLinkConsumed(final Activity context, final String responseBody, final String currentTime);
  @CompApiMethod
  void wXApiUtils2sendUrlMsgToWX(final String url, final String activityText, final String activityLink, byte[] shareLogo, boolean isText);
  @CompApiMethod
  void shareFile(final Activity context, final ShareOption shareOption, final Handler uiHandler, final int mainTab);
  /**
   * The byte[] result has the type that the shareLogo parameter of wXApiUtils2sendUrlMsgToWX
   * expects, so one can feed the other.
   */
  @CompApiMethod
  byte[] wXApiUtils2getIconBytes(int resId);
}
