/*
 * Listener that LivenessVideoActivity$20 passes with the SUCCESSING state when this is not the
 * first recognition and currentState is below 5. Its onAnimEnd does nothing unless an interceptor
 * is installed, so for now the end of that animation triggers no step.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.LivenessVideoXfordView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$20$2 implements LivenessVideoXfordView.XfordAnimListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Enclosing runnable, stored but not read by onAnimEnd.
    */
   public LivenessVideoActivity$20 this$1;

   public LivenessVideoActivity$20$2(LivenessVideoActivity$20 outer) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         context.initArgs = new Object[]{outer};
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if((flag & 1) != 0) {
            int i = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }

      this.this$1 = outer;
   }

   @Override
   public void onAnimEnd() {
      Interceptable interceptable = $ic;
      // The only action is handing the call to the interceptor; its result is not checked.
      if(interceptable != null) {
         interceptable.invokeV(1048576, this);
      }
   }
}
