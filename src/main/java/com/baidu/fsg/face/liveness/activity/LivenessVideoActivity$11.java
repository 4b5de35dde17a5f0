/*
 * Cancel listener for a BioAlertDialog: a tap records the videoUploadRelodCancel event, dismisses
 * the dialog, deletes the activity's storage directory and ends the activity with error -204 and
 * the user-cancel message. LivenessVideoActivity$14 repeats these steps exactly.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.fsg.face.base.result.BaseResult;
import com.baidu.fsg.face.base.util.StoragePathUtil;
import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$11
  implements View.OnClickListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;
  public BioAlertDialog val$dialog;

  public LivenessVideoActivity$11(LivenessVideoActivity paramLivenessVideoActivity, BioAlertDialog paramBioAlertDialog)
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
      // A set bit 1 means the hook has run the constructor body, so this$0 and val$dialog are left
      // as the hook set them.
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
      RimStatisticsUtil.onEvent("videoUploadRelodCancel");
      this.val$dialog.dismiss();
      // The path from getStoragePath is deleted before the error is reported, so whatever the
      // activity stored there is removed while the activity is still running.
      StoragePathUtil.deletePath(StoragePathUtil.getStoragePath(this.this$0.getActivity()));
      // The -204 code with ERROR_MSG_USER_CANCEL is the same result used by the other cancel
      // listeners of this activity.
      LivenessVideoActivity.finishWithError(this.this$0, -204, BaseResult.ERROR_MSG_USER_CANCEL);
      return;
    }
  }
}
