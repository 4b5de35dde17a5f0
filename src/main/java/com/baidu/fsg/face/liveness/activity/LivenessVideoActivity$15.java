/*
 * Listener for a BioAlertDialog button that dismisses the dialog and ends LivenessVideoActivity
 * with error -204 and the user-cancel message. Unlike the cancel listeners in $11 and $14, it logs
 * no statistics event and deletes no stored files.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.base.result.BaseResult;
import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$15
  implements View.OnClickListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;
  /**
   * Dialog to dismiss; onClick calls dismiss on it directly.
   */
  public BioAlertDialog val$dialog;

  public LivenessVideoActivity$15(LivenessVideoActivity paramLivenessVideoActivity, BioAlertDialog paramBioAlertDialog)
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
      // When bit 1 is set the hook runs the constructor body, and this$0 and val$dialog are not
      // assigned by this code.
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
      // The dialog is closed before the activity is finished with the error result.
      this.val$dialog.dismiss();
      LivenessVideoActivity.finishWithError(this.this$0, -204, BaseResult.ERROR_MSG_USER_CANCEL);
      return;
    }
  }
}
