/*
 * Runnable that puts the activity's xford view into the FAILURE state. No animation listener is
 * given, so nothing is called back when that state's animation finishes.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.LivenessVideoXfordView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$22 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity whose xford view is updated.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$22(LivenessVideoActivity activity) {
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
      // Runs only when there is no interceptor or it declines the call by returning null.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         LivenessVideoActivity.getXfordView(this.this$0).updateXfordViewState(LivenessVideoXfordView.VideoXfordViewState.FAILURE, null);
      }
   }
}
