/*
 * Gives static access to account values (bduss, uid, uk, OS type) held by another component. Each
 * getter asks CommunicationManager's API factory for an AccountUtilsProviderGen proxy and forwards
 * the call to it. When the factory returns no proxy, the getter falls back to null, or to -1 for
 * getUk. Before any of this, each method lets the static $ic hook answer instead.
 */
package com.baidu.netdisk.component.account.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class AccountUtilsCaller {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  /**
   * Does nothing unless the hook is set and its init context flag has bit 1 set; in that case the
   * hook runs the init body with this object as thisArg.
   */
  public AccountUtilsCaller() {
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

  public static String getBduss() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The hook's objValue is cast to String and returned as is, so a hook answer bypasses the
      // provider entirely.
      InterceptResult result = interceptable.invokeV(65537, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    // A new proxy is requested on every call; this class caches none.
    AccountUtilsProviderGen api = CommunicationManager.getInstance().getApiFactory().create(AccountUtilsProviderGen.class);
    if (api != null) {
      return api.getBduss();
    }
    return null;
  }

  public static String getUid() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65539, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    AccountUtilsProviderGen api = CommunicationManager.getInstance().getApiFactory().create(AccountUtilsProviderGen.class);
    if (api != null) {
      return api.getUid();
    }
    return null;
  }

  public static long getUk() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65540, null);
      if (result != null) {
        return result.longValue;
      }
    }
    AccountUtilsProviderGen api = CommunicationManager.getInstance().getApiFactory().create(AccountUtilsProviderGen.class);
    // -1 stands for "no provider", so callers must not treat it as a real uk.
    return api != null ? api.getUk() : -1L;
  }

  public static String getOsType() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65538, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    AccountUtilsProviderGen api = CommunicationManager.getInstance().getApiFactory().create(AccountUtilsProviderGen.class);
    if (api != null) {
      return api.getOsType();
    }
    return null;
  }
}
