/*
 * Animator update listener that fades the tips text between two grays. On each frame it reads the
 * animator's integer value as a percent and maps it onto a gray level running from 255 down to 51.
 * It applies that level to all three color channels of the text. The animator must produce Integer
 * values, since the value is cast before use.
 */
package com.baidu.fsg.face.liveness.activity;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$30 implements ValueAnimator.AnimatorUpdateListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;
  /**
   * Created once in the constructor and reused on every frame.
   */
  public IntEvaluator evaluator;

  public LivenessRecogActivity$30(LivenessRecogActivity paramLivenessRecogActivity)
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
    this.evaluator = new IntEvaluator();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeL(1048576, this, paramValueAnimator) == null))
    {
      float f = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
      // IntEvaluator gives 255 + fraction * (51 - 255), truncated to an int. A value of 50 gives
      // fraction 0.5 and 255 - 102 = 153; a value of 0 gives 255 and a value of 100 gives 51.
      int i = this.evaluator.evaluate(f / 100.0F, Integer.valueOf(255), Integer.valueOf(51)).intValue();
      // Equal red, green and blue keep the color a neutral gray.
      LivenessRecogActivity.getTipsTextView(this.this$0).setTextColor(Color.rgb(i, i, i));
    }
  }
}
