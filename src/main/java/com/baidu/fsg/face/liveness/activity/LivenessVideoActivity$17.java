/*
 * Button listener for a BioAlertDialog that dismisses the dialog and finishes
 * LivenessVideoActivity with error -402 and LivenessRecogResult.ERROR_MSG_LIVENESS_VIDEO_TOOLARGE.
 * This ends the flow with a result distinct from the -204 user-cancel used by the other dialog
 * listeners.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$17
  implements View.OnClickListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;
  /**
   * Dialog dismissed on each click that reaches the body; no null check guards it.
   */
  public BioAlertDialog val$dialog;

  public LivenessVideoActivity$17(LivenessVideoActivity paramLivenessVideoActivity, BioAlertDialog paramBioAlertDialog)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      Object[] args = new Object[2];
      context.initArgs = args;
      args[0] = paramLivenessVideoActivity;
      args[1] = paramBioAlertDialog;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // If bit 1 is set the hook performs initialisation through invokeInitBody and both field
      // assignments are skipped.
      if ((flag & 1) != 0)
      {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
    this.this$0 = paramLivenessVideoActivity;
    this.val$dialog = paramBioAlertDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048576, this, paramView) == null)
    {
      this.val$dialog.dismiss();
      // No statistics event and no file deletion come with this result.
      LivenessVideoActivity.finishWithError(this.this$0, -402, LivenessRecogResult.ERROR_MSG_LIVENESS_VIDEO_TOOLARGE);
      return;
    }
  }
}
