/*
 * Runnable that sets the activity's upload view progress to a whole percentage, computed from the
 * transferred and total counts it was built with.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$19$1
  implements Runnable
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity$19 this$1;
  /**
   * Amount transferred so far, as passed to the progress listener.
   */
  public long val$transferred;
  public long val$total;

  public LivenessVideoActivity$19$1(LivenessVideoActivity$19 param19, long paramLong, long paramTotal)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      Object[] args = new Object[3];
      context.initArgs = args;
      args[0] = param19;
      args[1] = paramLong;
      args[2] = paramTotal;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // Bit 1 set means the hook ran the constructor body, and the fields below are not assigned
      // here.
      if ((flag & 1) != 0)
      {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
    this.this$1 = param19;
    this.val$transferred = paramLong;
    this.val$total = paramTotal;
  }

  @Override
  public void run()
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048576, this) == null)
    {
      // The int cast truncates the float result: 512 of 2048 gives 25, and 2047 of 2048 gives
      // 99.95, shown as 99. A total of 0 yields Integer.MAX_VALUE when transferred is positive,
      // and 0 when both are 0.
      LivenessVideoActivity.getUploadView(this.this$1.this$0).updateProgress((int)((float)this.val$transferred / this.val$total * 100.0F));
      return;
    }
  }
}
