/*
 * Runnable that plays one sound on the activity, chosen by the index given at construction. The
 * index is boxed into initArgs so an interceptor can see it.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$3 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public LivenessVideoActivity this$0;
   /**
    * Sound index passed unchanged to playSound on each run.
    */
   public int soundIndex;

   public LivenessVideoActivity$3(LivenessVideoActivity activity, int soundIndex) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         context.initArgs = new Object[]{activity, Integer.valueOf(soundIndex)};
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
      this.soundIndex = soundIndex;
   }

   @Override
   public void run() {
      Interceptable interceptable = $ic;
      // A non-null invokeV result from the interceptor means no sound is played by this body.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         this.this$0.playSound(this.soundIndex);
      }
   }
}
