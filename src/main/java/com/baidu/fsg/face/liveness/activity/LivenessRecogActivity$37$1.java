/*
 * Runnable that shows an upload progress percent in the activity's progress text view. It is built
 * with the byte counts from one progress callback and is run on the UI thread.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$37$1 implements Runnable
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity$37 this$1;
  /**
   * Bytes sent so far, captured when the progress callback fired.
   */
  public long transferred;
  public long total;

  public LivenessRecogActivity$37$1(LivenessRecogActivity$37 param37, long paramLong1, long paramLong2)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InitContext localInitContext = TitanRuntime.newInitContext();
      localInitContext.initArgs = new Object[] { param37, Long.valueOf(paramLong1), Long.valueOf(paramLong2) };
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
    this.this$1 = param37;
    this.transferred = paramLong1;
    this.total = paramLong2;
  }

  @Override
  public void run()
  {
    Interceptable localInterceptable = $ic;
    // The percent is (int)(100 * transferred / total) computed in float: 512 of 2048 gives 25. A
    // total of 0 gives NaN, which casts to 0, when transferred is also 0, and Infinity, which
    // casts to Integer.MAX_VALUE, otherwise.
    if ((localInterceptable == null) || (localInterceptable.invokeV(1048576, this) == null))
      LivenessRecogActivity.getProgressTextView(this.this$1.this$0).setText("进度:  " + (int)(100.0F * ((float)this.transferred / (float)this.total)));
  }
}
