/*
 * Forwards file-saving operations to an MFileOptionProviderGen, which it gets from
 * CommunicationManager's API factory on every call. Both void methods give the static hook $ic the
 * first chance to handle the call. Only a null InterceptResult, or no hook at all, lets the call
 * reach the provider, and when no provider is available the call does nothing.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public final class FileOptionCaller {
  // Hooks installed by the Titan hotfix runtime; when set, calls may be redirected to patched code.
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public FileOptionCaller() {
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
   * All five arguments go unchanged to the hook and then to the provider; none is checked here, so
   * nulls pass straight through.
   */
  public static void saveFile(String para1, String para2, String para3, IFileOpView para4,
      ArrayList<CloudFile> para5) {
    Interceptable interceptable = $ic;
    // The || short-circuit runs invokeLLLLL only when a hook exists; any non-null result counts as
    // handled and skips the provider.
    if (interceptable == null
        || interceptable.invokeLLLLL(65537, null, para1, para2, para3, para4, para5) == null) {
      MFileOptionProviderGen gen1 =
          CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
      if (gen1 != null) {
        gen1.saveFile(para1, para2, para3, para4, para5);
      }
    }
  }

  /**
   * Same first-refusal rule with a single argument; if no provider instance is returned, the
   * update is silently dropped.
   */
  public static void updateSavePath(String para1) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(65538, null, para1) == null) {
      MFileOptionProviderGen gen1 =
          CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
      if (gen1 != null) {
        gen1.updateSavePath(para1);
      }
    }
  }
}
