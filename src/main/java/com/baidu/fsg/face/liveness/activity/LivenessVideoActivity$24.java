/*
 * Timeout action for the second video step. It works like LivenessVideoActivity$23 but logs
 * "videoSecondStepTimeout" and also stops the lrc view's scrolling before the video or camera is
 * stopped.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$24 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity the timeout is reported to.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$24(LivenessVideoActivity activity) {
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
         RimStatisticsUtil.onEvent("videoSecondStepTimeout");
         LivenessVideoActivity.onRecogTimeout(this.this$0);
         // The extra step compared with the first-step timeout: the lyric display is halted
         // because this step uses it.
         LivenessVideoActivity.getLrcView(this.this$0).stopLrc();
         // Capture stops last, after the timeout handling and the lrc stop.
         this.this$0.stopVideoOrCamera();
      }
   }
}
