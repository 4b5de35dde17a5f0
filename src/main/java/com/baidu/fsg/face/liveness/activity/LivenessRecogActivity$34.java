/*
 * Listener for the contrast confirm prompt, which offers two choices. Continue logs a click event,
 * shows the progress view, hides the prompt and uploads the portrait model given at construction.
 * Cancel logs its own event, sets the activity result to 0, finishes recognition and hides the
 * prompt. Both events carry the same two values: the spno as text, and the process id or an empty
 * string when that id is empty or null.
 */
package com.baidu.fsg.face.liveness.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.fsg.face.liveness.datamodel.UploadContrastPortraitModel;
import com.baidu.fsg.face.liveness.view.ConstrastLoadingTipsView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class LivenessRecogActivity$34 implements ConstrastLoadingTipsView.ConfirmListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessRecogActivity this$0;
  /**
   * The model passed on to uploadContrastPortrait when the user continues; Cancel does not use it.
   */
  public UploadContrastPortraitModel val$model;

  public LivenessRecogActivity$34(LivenessRecogActivity paramLivenessRecogActivity, UploadContrastPortraitModel paramUploadContrastPortraitModel)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InitContext localInitContext = TitanRuntime.newInitContext();
      localInitContext.initArgs = new Object[] { paramLivenessRecogActivity, paramUploadContrastPortraitModel };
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
    this.val$model = paramUploadContrastPortraitModel;
  }

  @Override
  public void onConfirmContinue()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeV(1048576, this) == null))
    {
      // With no DTO only the event is skipped; the progress view, the prompt and the upload still
      // go ahead.
      if (this.this$0.livenessRecogDTO != null)
      {
        ArrayList localArrayList = new ArrayList();
        // Concatenating with an empty string turns the spno into text whatever its type.
        localArrayList.add("" + this.this$0.livenessRecogDTO.getSpno());
        String str = "";
        // TextUtils.isEmpty is true for null as well as for an empty string, so the second value
        // added is never null.
        if (!TextUtils.isEmpty(this.this$0.livenessRecogDTO.processid))
          str = this.this$0.livenessRecogDTO.processid;
        localArrayList.add(str);
        RimStatisticsUtil.onEventWithValues("livnenessConfirmClickContinue", localArrayList);
      }
      LivenessRecogActivity.getProgressView(this.this$0).setVisible(0);
      LivenessRecogActivity.getContrastTipsView(this.this$0).setVisibility(View.GONE);
      // The upload is requested only after the progress view is shown and the prompt is hidden.
      LivenessRecogActivity.uploadContrastPortrait(this.this$0, this.val$model);
    }
  }

  @Override
  public void onConfirmCancel()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable == null) || (localInterceptable.invokeV(1048577, this) == null))
    {
      if (this.this$0.livenessRecogDTO != null)
      {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add("" + this.this$0.livenessRecogDTO.getSpno());
        String str = "";
        if (!TextUtils.isEmpty(this.this$0.livenessRecogDTO.processid))
          str = this.this$0.livenessRecogDTO.processid;
        localArrayList.add(str);
        RimStatisticsUtil.onEventWithValues("livnenessConfirmClickCancel", localArrayList);
      }
      // The result is set before finishRecog is called, so it is already in place when the finish
      // runs.
      this.this$0.setActivityResult(0);
      LivenessRecogActivity localLivenessRecogActivity = this.this$0;
      // The finish flag read from the activity is passed inverted: a false flag makes the call
      // with true.
      LivenessRecogActivity.finishRecog(localLivenessRecogActivity, !LivenessRecogActivity.getFinishFlag(localLivenessRecogActivity));
      LivenessRecogActivity.getContrastTipsView(this.this$0).setVisibility(View.GONE);
    }
  }
}
