/*
 * Declares two calls served by the provider class named in @Caller: one sets whether a tip is
 * shown, the other attaches to a ViewGroup.
 */
package com.baidu.netdisk.component.permission.caller;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.TaskQueryApi")
@Keep
public interface TaskQueryApiGen {
  /**
   * The boxed Boolean accepts null, which a primitive boolean would not. How null is treated
   * depends on the implementation.
   */
  @CompApiMethod
  void setShowTaskQueryTip(final Boolean show);
  @CompApiMethod
  void attachView(final ViewGroup contentGroup);
}
