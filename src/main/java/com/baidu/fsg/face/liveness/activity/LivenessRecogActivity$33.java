/*
 * Animation listener that drives the countdown before video recording. Each time the countdown
 * animation ends, it bumps the shared countDown counter in the activity's video status. Depending
 * on that value, it either swaps the image and replays the animation, or ends the countdown. At
 * the end the view is hidden, the tips text changes and $33$1 is posted to start recording. This
 * listener only ever adds to the counter and never resets it.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.sapi2.biometrics.liveness.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$33 implements Animation.AnimationListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;

  public LivenessRecogActivity$33(LivenessRecogActivity paramLivenessRecogActivity)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InitContext localInitContext = TitanRuntime.newInitContext();
      localInitContext.initArgs = new Object[] { paramLivenessRecogActivity };
      localInterceptable.invokeUnInit(65536, localInitContext);
      int i = localInitContext.flag;
      if ((i & 0x1) != 0)
      {
        int j = i & 0x2;
        localInitContext.thisArg = this;
        localInterceptable.invokeInitBody(65536, localInitContext);
        return;
      }
    }
    this.this$0 = paramLivenessRecogActivity;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    // When the interceptor handles the end, countDown is not changed, so the countdown stays on
    // its current image.
    if ((localInterceptable == null) || (localInterceptable.invokeL(1048576, this, paramAnimation) == null))
    {
      // Count down "2", then "1", then start recording
      LivenessRecogActivity.getVideoStatus(this.this$0).countDown = (1 + LivenessRecogActivity.getVideoStatus(this.this$0).countDown);
      // Each end adds one to countDown. At 1 the "2" image shows and the animation is replayed. At
      // 2 the "1" image shows. Above 2 the view is hidden and recording starts 300 ms later. Other
      // values change nothing.
      if ((LivenessRecogActivity.getVideoStatus(this.this$0).countDown == 1) && (LivenessRecogActivity.getVideoStatus(this.this$0).countDown <= 3))
      {
        LivenessRecogActivity.getCountDownView(this.this$0).setImageResource(R.drawable.sapi_liveness_video_count_down_2);
        // reset rewinds the finished animation before it is started again on the same view.
        paramAnimation.reset();
        LivenessRecogActivity.getCountDownView(this.this$0).startAnimation(paramAnimation);
      }
      else if ((LivenessRecogActivity.getVideoStatus(this.this$0).countDown == 2) && (LivenessRecogActivity.getVideoStatus(this.this$0).countDown <= 3))
      {
        LivenessRecogActivity.getCountDownView(this.this$0).setImageResource(R.drawable.sapi_liveness_video_count_down_1);
        // The same animation object is started again here without a reset call.
        LivenessRecogActivity.getCountDownView(this.this$0).startAnimation(paramAnimation);
      }
      else if (LivenessRecogActivity.getVideoStatus(this.this$0).countDown > 2)
      {
        // INVISIBLE, so the view keeps its layout space.
        LivenessRecogActivity.getCountDownView(this.this$0).setVisibility(View.INVISIBLE);
        // The tips text switches to the start-recording string as soon as the last image ends, 300
        // ms before recording begins.
        LivenessRecogActivity.getRecordTipsView(this.this$0).setText(R.string.sapi_liveness_video_start_record);
        // Posted on the tips view, so the delayed runnable runs on that view's UI thread.
        LivenessRecogActivity.getRecordTipsView(this.this$0).postDelayed(new LivenessRecogActivity$33$1(this), 300L);
      }
    }
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    // Repeat and start add nothing; only the interceptor is asked.
    if ((localInterceptable != null) && (localInterceptable.invokeL(1048577, this, paramAnimation) != null));
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeL(1048578, this, paramAnimation) != null));
  }
}
