/*
 * Runnable that sets the activity's liveness currentState to 4 and does nothing else.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$5 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity whose liveness state is changed.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$5(LivenessVideoActivity activity) {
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
      // Unless the interceptor takes the call, the state is overwritten whatever its previous
      // value was.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         LivenessVideoActivity.getLivenessState(this.this$0).currentState = 4;
      }
   }
}
