/*
 * Runnable that checks whether video recording has produced any data. It looks up the recording
 * path for the activity. When no file exists there, or the file is empty, it stops the recorder,
 * reports the failure, stops the time-count animation and cancels the pending timeout runnable.
 * When the file has data, it does nothing.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.base.util.StoragePathUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;

public class LivenessRecogActivity$36 implements Runnable
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;

  public LivenessRecogActivity$36(LivenessRecogActivity paramLivenessRecogActivity)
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
  public void run()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeV(1048576, this) == null))
    {
      String str = StoragePathUtil.getPath(this.this$0.getActivity());
      // File only wraps the path; nothing is created or opened here.
      File localFile = new File(str);
      // Stop when nothing has been written to the file
      if ((!localFile.exists()) || (localFile.length() <= 0L))
      {
        // The recorder is stopped before the failure is reported.
        LivenessRecogActivity.getVideoRecorder(this.this$0).stopRecord();
        LivenessRecogActivity.onVideoRecordFailed(this.this$0);
        LivenessRecogActivity.getTimeCountPointView(this.this$0).clearAnimation();
        // removeCallbacks drops the pending timeout post, so that runnable cannot fire after this
        // failure has been handled.
        LivenessRecogActivity.getHandler(this.this$0).removeCallbacks(LivenessRecogActivity.getTimeoutRunnable(this.this$0));
      }
    }
  }
}
