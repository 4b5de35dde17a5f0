/*
 * Forwards app-recommendation and file-opening requests to an AppRecommendProviderGen
 * implementation obtained from the CommunicationManager's API factory. Each static method first
 * offers the call to the static $ic hook. Only when no hook is installed, or the hook returns
 * null, does it ask the factory for an implementation and pass its arguments through unchanged.
 * The factory's create is called again on every call and the class keeps no state of its own, so
 * the methods can be called in any order.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class AppRecommendCaller {
  // Titan hotfix hooks: an installed patch may take over any method below
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  /**
   * With a hook installed, the hook runs its pre-init step first. If bit 1 of the returned flag is
   * set, the hook is given this object and runs the constructor body itself, and the constructor
   * returns. In every other case construction does nothing.
   */
  public AppRecommendCaller() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext initContext = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, initContext);
      int flag = initContext.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        initContext.thisArg = this;
        interceptable.invokeInitBody(65536, initContext);
        return;
      }
    }
  }

  public static void openAppRecommend(final Context context, final String filePath, final String fsId, final String fileName, final long curTimeSecond) {
    Interceptable interceptable = $ic;
    // A non-null result from the hook means it has handled the call, so the default forwarding is
    // skipped. The five arguments include a long, so they go boxed in an Object array through
    // invokeCommon. Each method passes its own distinct constant to the hook.
    if (interceptable == null
        || interceptable.invokeCommon(65537, null, new Object[]{context, filePath, fsId, fileName, curTimeSecond}) == null) {
      AppRecommendProviderGen caller = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
      // When the factory yields no implementation, the request is dropped and nothing reaches the
      // caller, not even an error.
      if (caller != null) {
          caller.openAppRecommend(context, filePath, fsId, fileName, curTimeSecond);
      }
      return;
    }
  }

  public static void startActivityByFilePath(final Context context, final String fsId, final String fileName) {
    Interceptable interceptable = $ic;
    // All three arguments are references, so this uses the three-object invokeLLL form instead of
    // building an array. Otherwise it follows the same hook-then-forward order as
    // openAppRecommend.
    if (interceptable == null || interceptable.invokeLLL(65538, null, context, fsId, fileName) == null) {
      AppRecommendProviderGen caller = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
      if (caller != null) {
          caller.startActivityByFilePath(context, fsId, fileName);
      }
      return;
    }
  }

  public static void startActivityByFilePathFromDocumentReader(final Context context, final String fsId, final String fileName) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLLL(65539, null, context, fsId, fileName) == null) {
      AppRecommendProviderGen caller = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
      if (caller != null) {
          caller.startActivityByFilePathFromDocumentReader(context, fsId, fileName);
      }
      return;
    }
  }

  public static void startActivitySupportAiAppsFromDocumentReader(final Context context, final String filePath, final String fsId, final String fileName, final long curTimeSecond) {
    Interceptable interceptable = $ic;
    if (interceptable == null
        || interceptable.invokeCommon(65540, null, new Object[]{context, filePath, fsId, fileName, curTimeSecond}) == null) {
      AppRecommendProviderGen caller = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
      if (caller != null) {
          caller.startActivitySupportAiAppsFromDocumentReader(context, filePath, fsId, fileName, curTimeSecond);
      }
      return;
    }
  }
}
