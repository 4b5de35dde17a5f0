/*
 * Runnable that loads the time-count-point animation from resources and starts it on the
 * activity's time count point view. A new Animation is loaded on every run, so no animation state
 * carries over from an earlier run.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.sapi2.biometrics.liveness.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$35 implements Runnable
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;

  public LivenessRecogActivity$35(LivenessRecogActivity paramLivenessRecogActivity)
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
    // Only the activity reference is kept, and it is set only when the interceptor does not take
    // over construction.
    this.this$0 = paramLivenessRecogActivity;
  }

  @Override
  public void run()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeV(1048576, this) == null))
    {
      // The activity serves as the Context for loading the animation resource.
      Animation localAnimation = AnimationUtils.loadAnimation(this.this$0, R.anim.sapi_liveness_time_count_point);
      LivenessRecogActivity.getTimeCountPointView(this.this$0).startAnimation(localAnimation);
    }
  }
}
