/*
 * Lets callers attach a task-query view to a ViewGroup and toggle its tip through static methods
 * that delegate to TaskQueryApiGen, fetched anew from CommunicationManager's API factory on each
 * call. Before delegating, each method offers the call to the Titan hook in $ic, and a non-null
 * result cancels the delegation. Both methods are void, so a missing implementation makes them
 * silent no-ops.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

// Static entry points that forward to the TaskQueryApiGen implementation; each call may be taken over by a Titan patch first.
public final class TaskQueryApiCaller {
   /**
    * Never assigned here; while null, both methods skip interception and go directly to the
    * factory.
    */
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   /**
    * Runs the hook's uninitialized stage, and when bit 1 of the flag is set, hands over this
    * instance and runs the init body; otherwise it does nothing.
    */
   public TaskQueryApiCaller() {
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

   /**
    * parent is forwarded without a null check to both the hook and the implementation.
    */
   public static void attachView(ViewGroup parent) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65537, null, parent);
         if (result != null) {
            return;
         }
      }

      TaskQueryApiGen api = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
      if (api != null) {
         api.attachView(parent);
      }

   }

   /**
    * show is a boxed Boolean, so null reaches the hook and the implementation unchanged; this
    * method never unboxes or checks it.
    */
   public static void setShowTaskQueryTip(Boolean show) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65538, null, show);
         if (result != null) {
            return;
         }
      }

      TaskQueryApiGen api = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
      if (api != null) {
         api.setShowTaskQueryTip(show);
      }

   }
}
