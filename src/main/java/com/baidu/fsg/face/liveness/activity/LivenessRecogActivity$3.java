/*
 * Click listener that restarts liveness recognition from a dialog button. It clears the
 * recognition state, sets the stage to 1, restarts the preview and applies the current step again.
 * It then resets both video flags, takes a new start time and finally dismisses the dialog. The
 * constructor and onClick both consult the static $ic interceptor first, and onClick runs its own
 * body only when $ic is null or invokeL returns null.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$3 implements View.OnClickListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;
  /**
   * The dialog this click came from; it is dismissed at the end of onClick.
   */
  public BioAlertDialog dialog;

  public LivenessRecogActivity$3(LivenessRecogActivity paramLivenessRecogActivity, BioAlertDialog paramBioAlertDialog)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InitContext localInitContext = TitanRuntime.newInitContext();
      localInitContext.initArgs = new Object[] { paramLivenessRecogActivity, paramBioAlertDialog };
      // The interceptor sees the arguments before any field is set. If it sets bit 0 of flag,
      // invokeInitBody runs instead and the two field assignments below are skipped.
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
    this.dialog = paramBioAlertDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    Interceptable localInterceptable = $ic;
    // A non-null result from invokeL means the interceptor handled the click, so none of the reset
    // below runs.
    if ((localInterceptable == null) || (localInterceptable.invokeL(1048576, this, paramView) == null))
    {
      LivenessRecogActivity.clearRecogState(this.this$0);
      LivenessRecogActivity.getRecogStatus(this.this$0).stage = 1;
      LivenessRecogActivity.restartPreview(this.this$0);
      LivenessRecogActivity localLivenessRecogActivity = this.this$0;
      // The current step is read from the activity and applied again, so the retry begins at that
      // same step.
      LivenessRecogActivity.applyRecogStep(localLivenessRecogActivity, LivenessRecogActivity.getRecogStep(localLivenessRecogActivity));
      LivenessRecogActivity.getVideoStatus(this.this$0).recording = false;
      LivenessRecogActivity.getVideoStatus(this.this$0).recordDone = false;
      // The start time is taken after the preview restart and the step setup, so that setup time
      // is not counted in the new attempt.
      LivenessRecogActivity.getRecogStatus(this.this$0).startTime = System.currentTimeMillis();
      this.dialog.dismiss();
    }
  }
}
