/*
 * Runnable that switches the screen to the face-recognized result. It stops the loading animation,
 * shows the success face image, hides the loading view and moves the recognition stage to 4.
 * Because it changes views, it must run on the UI thread.
 */
package com.baidu.fsg.face.liveness.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.sapi2.biometrics.liveness.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$32 implements Runnable
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;

  public LivenessRecogActivity$32(LivenessRecogActivity paramLivenessRecogActivity)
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
      LivenessRecogActivity.getLoadingAnimation(this.this$0).stop();
      // The bitmap is decoded from the success drawable on every run rather than kept between
      // runs.
      Bitmap localBitmap = LivenessRecogActivity.decodeBitmap(this.this$0, R.drawable.sapi_liveness_recog_face_successed);
      LivenessRecogActivity.getFaceImageView(this.this$0).setImageBitmap(localBitmap);
      LivenessRecogActivity.getLoadingView(this.this$0).setVisibility(View.GONE);
      // The stage becomes 4 only after every view change above has been made.
      LivenessRecogActivity.getRecogStatus(this.this$0).stage = 4;
    }
  }
}
