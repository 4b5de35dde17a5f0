/*
 * Animation listener that chains two animations: when the animation it watches ends, it starts
 * val$aniOut on the activity's animated view, so the two play one after the other. The repeat and
 * start callbacks do nothing beyond consulting the static $ic interceptor. Each callback passes
 * its own id to the interceptor: 1048576 for end, 1048577 for repeat and 1048578 for start.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.animation.Animation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$31 implements Animation.AnimationListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;
  /**
   * The second animation, started when the first one ends; besides the activity, it is the only
   * state this listener keeps.
   */
  public Animation val$aniOut;

  public LivenessRecogActivity$31(LivenessRecogActivity paramLivenessRecogActivity, Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InitContext localInitContext = TitanRuntime.newInitContext();
      localInitContext.initArgs = new Object[] { paramLivenessRecogActivity, paramAnimation };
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
    this.val$aniOut = paramAnimation;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    // The animation that just ended is not used; only val$aniOut is started, and only when the
    // interceptor is null or returns null.
    if ((localInterceptable == null) || (localInterceptable.invokeL(1048576, this, paramAnimation) == null))
      LivenessRecogActivity.getAnimatedView(this.this$0).startAnimation(this.val$aniOut);
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    // The if has an empty body, so whatever invokeL returns, the method ends without doing
    // anything else.
    if ((localInterceptable != null) && (localInterceptable.invokeL(1048577, this, paramAnimation) != null));
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeL(1048578, this, paramAnimation) != null));
  }
}
