/*
 * Shows a warning tip with the given text on the outer activity, reaching its views and state only
 * through LivenessVideoActivity's static accessors. The first run (isWarningTipAnimCalled false)
 * makes the tip visible, sets its text, marks it as showing and starts the translate animation
 * with a LivenessVideoActivity$2$1 listener. Later runs only restart the visible animation and
 * swap the text. In both paths, when currentState is 5 and the lrc tip is visible, it is hidden
 * and isLrcTipViewHadGone is set; LivenessVideoActivity$20 reads that flag before restoring the
 * tip.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$2 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public LivenessVideoActivity this$0;
   /**
    * Tip text captured at construction and applied on every run.
    */
   public String text;

   public LivenessVideoActivity$2(LivenessVideoActivity activity, String text) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         // Titan hot-fix hook: a patch may take over construction
         InitContext context = TitanRuntime.newInitContext();
         context.initArgs = new Object[]{activity, text};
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
      this.text = text;
   }

   @Override
   public void run() {
      Interceptable interceptable = $ic;
      // The body runs only when no interceptor is installed or its invokeV returns null; a
      // non-null result means the patch handled the call.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         // Chooses between the full entry animation and a text refresh, based on whether a tip
         // animation was already started.
         if(!LivenessVideoActivity.getLivenessState(this.this$0).isWarningTipAnimCalled) {
            if(LivenessVideoActivity.getLivenessState(this.this$0).currentState == 5) {
               if(LivenessVideoActivity.getLrcTipView(this.this$0).getVisibility() == View.VISIBLE) {
                  LivenessVideoActivity.getLrcTipView(this.this$0).setVisibility(View.INVISIBLE);
                  LivenessVideoActivity.getLivenessState(this.this$0).isLrcTipViewHadGone = true;
               }
            }

            // Set before the animation starts, so a run that arrives while it is still playing
            // takes the else branch instead of restarting the translation.
            LivenessVideoActivity.getLivenessState(this.this$0).isWarningTipAnimCalled = true;
            LivenessVideoActivity.getWarningTipView(this.this$0).setVisibility(View.VISIBLE);
            LivenessVideoActivity.getWarningTipView(this.this$0).setText(this.text);
            LivenessVideoActivity.setWarningTipShowing(this.this$0, true);
            LivenessVideoActivity.getWarningTipView(this.this$0).startTranslateAnim(new LivenessVideoActivity$2$1(this));
         } else {
            // Tip was shown before, so it is faded back in and its text replaced rather than slid
            // in again.
            LivenessVideoActivity.getWarningTipView(this.this$0).startVisibleAnim();
            LivenessVideoActivity.getWarningTipView(this.this$0).setText(this.text);
            if(LivenessVideoActivity.getLivenessState(this.this$0).currentState == 5) {
               if(LivenessVideoActivity.getLrcTipView(this.this$0).getVisibility() == View.VISIBLE) {
                  LivenessVideoActivity.getLrcTipView(this.this$0).setVisibility(View.INVISIBLE);
                  // Recorded so the success handler in LivenessVideoActivity$20 leaves the lrc tip
                  // hidden.
                  LivenessVideoActivity.getLivenessState(this.this$0).isLrcTipViewHadGone = true;
                  return;
               }
            }
         }

      }
   }
}
