/*
 * Runnable posted 300 ms after the recording countdown ends. Unless recognition has already
 * finished, it hides the record tips view and starts video recording. It reaches the activity
 * through its outer listener, as this$1.this$0.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$33$1 implements Runnable
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  /**
   * The countdown listener that posted this runnable; the activity is reached only through it.
   */
  public LivenessRecogActivity$33 this$1;

  public LivenessRecogActivity$33$1(LivenessRecogActivity$33 param33)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InitContext localInitContext = TitanRuntime.newInitContext();
      localInitContext.initArgs = new Object[] { param33 };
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
    this.this$1 = param33;
  }

  @Override
  public void run()
  {
    Interceptable localInterceptable = $ic;
    // The else pairs with the finished check, so a finished recognition does nothing. Only an
    // unfinished one goes on to hide the tips and start recording.
    if ((localInterceptable == null) || (localInterceptable.invokeV(1048576, this) == null))
      if (LivenessRecogActivity.getRecogStatus(this.this$1.this$0).finished);
    else
    {
      // GONE, so the tips view gives up its layout space.
      LivenessRecogActivity.getRecordTipsView(this.this$1.this$0).setVisibility(View.GONE);
      // Recording starts only after the tips view is gone.
      LivenessRecogActivity.startVideoRecord(this.this$1.this$0);
    }
  }
}
