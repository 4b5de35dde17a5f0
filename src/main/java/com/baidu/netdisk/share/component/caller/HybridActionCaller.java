/*
 * Returns web-view objects and URL strings from an MHybridActionApiGen, which it looks up through
 * CommunicationManager's API factory on every call. Each method lets the static hook $ic answer
 * first and returns its objValue when the InterceptResult is non-null. Otherwise it delegates to
 * the provider, and it returns null when the factory yields none.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class HybridActionCaller {
  // Hooks installed by the Titan hotfix runtime; when set, calls may be redirected to patched code.
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public HybridActionCaller() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }

  /**
   * The Activity and the IBaseView go to the hook through invokeLL and, if it declines, to the
   * provider in the same order; the returned IBaseWebView comes from whichever answered, or is
   * null.
   */
  public static IBaseWebView getNovelShelfWebFragment(Activity para1, IBaseView para2) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLL(65538, null, para1, para2);
      if (result != null) {
        return (IBaseWebView) result.objValue;
      }
    }
    MHybridActionApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
    if (gen1 != null) {
      return gen1.getNovelShelfWebFragment(para1, para2);
    }
    return null;
  }

  /**
   * Takes no arguments, so the hook is queried with invokeV; a null return means either the
   * provider produced null or no provider was available.
   */
  public static String getNovelHomePageForwardUrl() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65537, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MHybridActionApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
    if (gen1 != null) {
      return gen1.getNovelHomePageForwardUrl();
    }
    return null;
  }
}
