/*
 * Confirm listener for a BioAlertDialog that logs videoUploadReloadConfirm, dismisses the dialog
 * and calls LivenessVideoActivity.startUpload. Its steps match LivenessVideoActivity$10 line for
 * line.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$13
  implements View.OnClickListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;
  /**
   * Dialog to dismiss on a tap; it is used without a null check.
   */
  public BioAlertDialog val$dialog;

  public LivenessVideoActivity$13(LivenessVideoActivity paramLivenessVideoActivity, BioAlertDialog paramBioAlertDialog)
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
      // If bit 1 is set the hook performs the constructor body through invokeInitBody, so the
      // field assignments below are skipped.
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
      // The event name is shared with the other confirm listener, so taps on either count under
      // one statistic.
      RimStatisticsUtil.onEvent("videoUploadReloadConfirm");
      this.val$dialog.dismiss();
      // The upload restarts only after the dialog has been dismissed.
      LivenessVideoActivity.startUpload(this.this$0);
      return;
    }
  }
}
