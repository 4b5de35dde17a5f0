/*
 * Static front for a user's membership flags, levels, and login and logout notices, all served by
 * another component through an IdentityProviderGen proxy. The proxy comes from
 * CommunicationManager's API factory on each call. Queries fall back to false or -1 when no proxy
 * exists, and the void calls then do nothing. Each method first lets the static $ic hook handle
 * the call.
 */
package com.baidu.netdisk.component.account.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class IdentityCaller {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public IdentityCaller() {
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
   * isSVip and isVip answer false when there is no proxy, so an unreachable provider reads the
   * same as "not a member".
   */
  public static boolean isSVip() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65539, null);
      if (result != null) {
        return result.booleanValue;
      }
    }
    IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
    if (api != null) {
      return api.isSVip();
    }
    return false;
  }

  public static boolean isVip() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65540, null);
      if (result != null) {
        return result.booleanValue;
      }
    }
    IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
    if (api != null) {
      return api.isVip();
    }
    return false;
  }

  /**
   * For void calls the body runs only when there is no hook or the hook returns null; a non-null
   * result means the hook handled the call.
   */
  public static void setLevel(int level) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeI(65543, null, level) == null) {
      IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
      if (api != null) {
        api.setLevel(level);
      }
    }
  }

  /**
   * -1 means no provider was reachable, and getGrowthLevel uses the same fallback; callers
   * comparing levels should check for it first.
   */
  public static int getLevel() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65538, null);
      if (result != null) {
        return result.intValue;
      }
    }
    IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
    if (api != null) {
      return api.getLevel();
    }
    return -1;
  }

  public static int getGrowthLevel() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65537, null);
      if (result != null) {
        return result.intValue;
      }
    }
    IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
    if (api != null) {
      return api.getGrowthLevel();
    }
    return -1;
  }

  /**
   * Logout and login notices are forwarded as they are. This class keeps no state, so it does not
   * track which notice came last.
   */
  public static void onLogout() {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(65542, null) == null) {
      IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
      if (api != null) {
        api.onLogout();
      }
    }
  }

  public static void onLogin() {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(65541, null) == null) {
      IdentityProviderGen api = CommunicationManager.getInstance().getApiFactory().create(IdentityProviderGen.class);
      if (api != null) {
        api.onLogin();
      }
    }
  }
}
