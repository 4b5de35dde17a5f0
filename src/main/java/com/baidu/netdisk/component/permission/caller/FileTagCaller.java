/*
 * Forwards a file-tag list request to a FileTagApiGen implementation from the
 * CommunicationManager's API factory, after first letting the static $ic hook handle it. No result
 * is returned; anything produced goes to the supplied IFileTagCallback, and the LifecycleOwner and
 * Context are passed on unchanged.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class FileTagCaller {
  // Titan hotfix hooks: an installed patch may take over any method below
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  /**
   * This follows the same hook protocol as the other callers: when bit 1 of the flag is set, the
   * hook runs the constructor body instead.
   */
  public FileTagCaller() {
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

  public static void getFileTagList(final LifecycleOwner lifecycleOwner, final Context context, final IFileTagCallback callback) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLLL(65537, null, lifecycleOwner, context, callback) == null) {
      FileTagApiGen caller = CommunicationManager.getInstance().getApiFactory().create(FileTagApiGen.class);
      // If the factory returns null, the callback is never invoked, so callers must not wait on
      // it.
      if (caller != null) {
          caller.getFileTagList(lifecycleOwner, context, callback);
      }
      return;
    }
  }
}
