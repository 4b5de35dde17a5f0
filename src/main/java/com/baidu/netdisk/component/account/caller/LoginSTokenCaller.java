/*
 * Forwards insureSToken to the component named in LoginSTokenApiGen's @Caller, through a proxy
 * from CommunicationManager's API factory.
 */
package com.baidu.netdisk.component.account.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class LoginSTokenCaller {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public LoginSTokenCaller() {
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
   * The token and force flag go first to the hook through invokeLZ. Only a null answer, or no hook
   * at all, lets the call reach the proxy, and with no proxy the call is dropped without notice.
   */
  public static void insureSToken(String token, boolean force) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLZ(65537, null, token, force) == null) {
      LoginSTokenApiGen api = CommunicationManager.getInstance().getApiFactory().create(LoginSTokenApiGen.class);
      if (api != null) {
        api.insureSToken(token, force);
      }
    }
  }
}
