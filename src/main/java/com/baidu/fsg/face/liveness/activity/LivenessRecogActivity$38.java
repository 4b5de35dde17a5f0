/*
 * Upload progress listener that logs the raw byte counts and the percent, then passes the percent
 * to the activity's upload progress view. Unlike $37, it has no debug switch and sets the view
 * directly on the thread that reports the progress.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.base.restnet.RestMultipartEntity;
import com.baidu.fsg.base.utils.LogUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$38 implements RestMultipartEntity.ProgressListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;

  public LivenessRecogActivity$38(LivenessRecogActivity paramLivenessRecogActivity)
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
    // Only the activity reference is kept; it is needed to reach the upload progress view.
    this.this$0 = paramLivenessRecogActivity;
  }

  @Override
  public void transferred(long paramLong1, long paramLong2)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeCommon(1048576, this, new Object[] { Long.valueOf(paramLong1), Long.valueOf(paramLong2) }) == null))
    {
      LogUtil.d("hello", "uploadvideo:   num: " + paramLong1 + "  total:" + paramLong2);
      // Float division followed by truncation: 300 of 1200 gives 25, and 999 of 1000 gives 99,
      // since the cast drops the fraction rather than rounding it.
      int i = (int)(100.0F * ((float)paramLong1 / (float)paramLong2));
      LogUtil.d("hello", "progress:  " + i);
      // Called for every progress callback, so the view receives each new percent.
      LivenessRecogActivity.getUploadProgressView(this.this$0).setProgress(i);
    }
  }
}
