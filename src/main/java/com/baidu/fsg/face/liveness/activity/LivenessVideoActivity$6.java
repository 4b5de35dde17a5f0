/*
 * Listener for the lrc view's animation. When the animation ends it calls startRecod on the
 * activity right away. It then posts LivenessVideoActivity$6$1 on the lrc tip view to run 300 ms
 * later, and that runnable loads and redraws the lrc list.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.LrcView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$6 implements LrcView.LrcAnimListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity that recording is started on.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$6(LivenessVideoActivity activity) {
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
   public void onAnimEnd() {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         this.this$0.startRecod();
         // The post goes through the lrc tip view, so the follow-up runs on that view's UI thread
         // after the delay, not inside this callback.
         LivenessVideoActivity.getLrcTipView(this.this$0).postDelayed(new LivenessVideoActivity$6$1(this), 300L);
      }
   }
}
