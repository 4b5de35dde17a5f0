/*
 * Listener that LrcView calls when video recording is done: it stops the video or camera, moves
 * the activity's state view to state 6 and shows the video-done view.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.LrcView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$12
  implements LrcView.OnVideoDoneListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;

  public LivenessVideoActivity$12(LivenessVideoActivity paramLivenessVideoActivity)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      (context.initArgs = new Object[1])[0] = paramLivenessVideoActivity;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // With bit 1 set the hook runs the constructor body and this$0 is not assigned here.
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
  public void onVideoDone()
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048576, this) == null)
    {
      // Capture is stopped before either view changes, so the done view appears only after
      // stopVideoOrCamera has returned.
      this.this$0.stopVideoOrCamera();
      // getStateView is the activity's static accessor for its state view.
      LivenessVideoActivity.getStateView(this.this$0).updateState(6);
      this.this$0.showVideoDoneView();
      return;
    }
  }
}
