/*
 * Moves the xford view into a success state, chosen by recognition progress, and then fades out
 * the warning tip. A first recognition takes priority and gets a listener that continues the flow
 * when the animation ends. A later step with currentState below 5 animates with a listener whose
 * end callback does nothing. Any other state shows the final SUCCESSED state, and brings the lrc
 * tip back unless the warning logic in LivenessVideoActivity$2 hid it.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.view.LivenessVideoXfordView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$20 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$20(LivenessVideoActivity activity) {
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
         // Checked before currentState, so a first recognition always takes this branch whatever
         // the state value is.
         if(LivenessVideoActivity.getLivenessState(this.this$0).isFirstRecog()) {
            LivenessVideoActivity.getXfordView(this.this$0).updateXfordViewState(LivenessVideoXfordView.VideoXfordViewState.SUCCESSING, new LivenessVideoActivity$20$1(this));
         } else if(LivenessVideoActivity.getLivenessState(this.this$0).currentState < 5) {
            LivenessVideoActivity.getXfordView(this.this$0).updateXfordViewState(LivenessVideoXfordView.VideoXfordViewState.SUCCESSING, new LivenessVideoActivity$20$2(this));
         } else {
            // No listener, so nothing follows the end of this animation.
            LivenessVideoActivity.getXfordView(this.this$0).updateXfordViewState(LivenessVideoXfordView.VideoXfordViewState.SUCCESSED, null);
            // Only restores the lrc tip when it was not hidden by the warning tip.
            if(!LivenessVideoActivity.getLivenessState(this.this$0).isLrcTipViewHadGone) {
               LivenessVideoActivity.getLrcTipView(this.this$0).setVisibility(View.VISIBLE);
            }
         }

         // Runs after any of the three branches, so a success always hides a showing warning tip.
         LivenessVideoActivity.getWarningTipView(this.this$0).startInvisibleAnim();
      }
   }
}
