/*
 * Timeout action for the first video step. It logs the "videoFirstStepTimeout" event, lets the
 * activity handle the timeout through onRecogTimeout, and then stops the video or camera.
 * LivenessVideoActivity$24 is the second-step version.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$23 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity the timeout is reported to.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$23(LivenessVideoActivity activity) {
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
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         RimStatisticsUtil.onEvent("videoFirstStepTimeout");
         // The timeout is handled before capture stops, so onRecogTimeout runs while the camera or
         // video is still active.
         LivenessVideoActivity.onRecogTimeout(this.this$0);
         this.this$0.stopVideoOrCamera();
      }
   }
}
