/*
 * Upload progress listener: each transferred callback logs the raw counts and the computed
 * percentage. It then posts a LivenessVideoActivity$19$1 runnable that repeats the percentage
 * calculation and writes it to the upload view on the UI thread.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.base.restnet.RestMultipartEntity;
import com.baidu.fsg.base.utils.LogUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$19
  implements RestMultipartEntity.ProgressListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;

  public LivenessVideoActivity$19(LivenessVideoActivity paramLivenessVideoActivity)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      (context.initArgs = new Object[1])[0] = paramLivenessVideoActivity;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // Bit 1 set means the hook ran the constructor body, so this$0 is not assigned by this code.
      if ((flag & 1) != 0)
      {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
    this.this$0 = paramLivenessVideoActivity;
  }

  @Override
  public void transferred(long paramLong1, long paramLong2)
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    // The two long arguments are boxed into an Object array for invokeCommon.
    if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[] { paramLong1, paramLong2 }) == null)
    {
      LogUtil.d("hello", "uploadvideo:   num: " + paramLong1 + "  total:" + paramLong2);
      LogUtil.d("hello", "progress:  " + (int)((float)paramLong1 / paramLong2 * 100.0F));
      // runOnUiThread runs the runnable on the UI thread whichever thread reports progress, which
      // the view update needs.
      this.this$0.runOnUiThread(new LivenessVideoActivity$19$1(this, paramLong1, paramLong2));
      return;
    }
  }
}
