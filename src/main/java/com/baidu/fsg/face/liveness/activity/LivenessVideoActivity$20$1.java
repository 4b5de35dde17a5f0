/*
 * Listener that LivenessVideoActivity$20 passes with the SUCCESSING state on the first
 * recognition; when the xford view reports that the animation has ended, it calls
 * onFirstRecogAnimEnd on the activity, reached through this$1.this$0.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.LivenessVideoXfordView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$20$1 implements LivenessVideoXfordView.XfordAnimListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Enclosing runnable; only its this$0 activity is used.
    */
   public LivenessVideoActivity$20 this$1;

   public LivenessVideoActivity$20$1(LivenessVideoActivity$20 outer) {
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
      // Without an interceptor, or when invokeV returns null, the end of the success animation is
      // forwarded to the activity's first-recognition handler.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         LivenessVideoActivity.onFirstRecogAnimEnd(this.this$1.this$0);
      }
   }
}
