/*
 * Upload progress listener that logs the percent for each callback. When ApollonConstants.DEBUG is
 * set, it also shows the percent on screen by posting $37$1 with the two byte counts to the UI
 * thread. The percent is computed the same way as in $37$1: float division truncated to an int.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.base.ApollonConstants;
import com.baidu.fsg.base.restnet.RestMultipartEntity;
import com.baidu.fsg.base.utils.LogUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$37 implements RestMultipartEntity.ProgressListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;

  public LivenessRecogActivity$37(LivenessRecogActivity paramLivenessRecogActivity)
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
    // Only the activity reference is kept; it is needed for runOnUiThread and the progress text
    // view.
    this.this$0 = paramLivenessRecogActivity;
  }

  @Override
  public void transferred(long paramLong1, long paramLong2)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeCommon(1048576, this, new Object[] { Long.valueOf(paramLong1), Long.valueOf(paramLong2) }) == null))
    {
      // The text view is updated through runOnUiThread because views may only be changed on the UI
      // thread. The log below runs on whatever thread reports the progress.
      if (ApollonConstants.DEBUG)
        this.this$0.runOnUiThread(new LivenessRecogActivity$37$1(this, paramLong1, paramLong2));
      // Logged whether or not DEBUG is set; 300 of 1200 logs 25.
      LogUtil.e("hello", "progress:  " + (int)(100.0F * ((float)paramLong1 / (float)paramLong2)));
    }
  }
}
