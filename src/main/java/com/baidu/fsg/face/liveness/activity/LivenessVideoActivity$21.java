/*
 * Runnable that calls the activity's runDelayedStep when it runs, unless the Titan interceptor
 * takes over the call. It holds no state except the activity, so the same instance can be posted
 * more than once.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$21 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity whose runDelayedStep is called; set once by the constructor.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$21(LivenessVideoActivity activity) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         context.initArgs = new Object[]{activity};
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if((flag & 1) != 0) {
            int i = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }

      this.this$0 = activity;
   }

   @Override
   public void run() {
      Interceptable interceptable = $ic;
      // A non-null invokeV result means a patch replaced this body, and runDelayedStep is skipped.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         LivenessVideoActivity.runDelayedStep(this.this$0);
      }
   }
}
