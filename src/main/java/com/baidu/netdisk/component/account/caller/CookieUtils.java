/*
 * Forwards a cookie lookup for a given bduss to the component behind CookieUtilsProviderGen,
 * through a proxy taken from CommunicationManager's API factory on each call. The static $ic hook
 * can answer first.
 */
package com.baidu.netdisk.component.account.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class CookieUtils {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public CookieUtils() {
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
   * The hook receives the bduss first; otherwise the argument goes unchanged to the proxy. Null
   * comes back when no proxy can be created, so callers must handle a null cookie.
   */
  public static String getCookieByBduss(String bduss) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeL(65537, null, bduss);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    CookieUtilsProviderGen api = CommunicationManager.getInstance().getApiFactory().create(CookieUtilsProviderGen.class);
    if (api != null) {
      return api.getCookieByBduss(bduss);
    }
    return null;
  }
}
