/*
 * Posted by LivenessVideoActivity$6 300 ms after the lrc animation ends. It clears
 * isLrcTipAnimCalling, loads the activity's lrc list into the lrc view and asks that view to
 * redraw. The flag is cleared first, so code that checks it sees the tip animation as finished
 * before the list changes.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$6$1 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Enclosing listener; the activity is reached through this$1.this$0.
    */
   public LivenessVideoActivity$6 this$1;

   public LivenessVideoActivity$6$1(LivenessVideoActivity$6 outer) {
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
   public void run() {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         LivenessVideoActivity.getLivenessState(this.this$1.this$0).isLrcTipAnimCalling = false;
         // The list is set before toInvalidate, so the redraw shows the new lines.
         LivenessVideoActivity.getLrcView(this.this$1.this$0).setLrcList(LivenessVideoActivity.getLrcList(this.this$1.this$0));
         LivenessVideoActivity.getLrcView(this.this$1.this$0).toInvalidate();
      }
   }
}
