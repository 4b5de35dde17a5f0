/*
 * Listener that LivenessVideoUploadView uses for upload decisions. checkNetwork reports network
 * availability and shows the activity's no-network dialog when there is none. onUploadCancel logs
 * an event, deletes the activity's storage directory and finishes with -204. onUploadConfirm logs
 * an event and starts the upload. Each method passes its own id to the Titan hook $ic, so a patch
 * can replace any one of them separately.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.base.statistics.RimStatisticsUtil;
import com.baidu.fsg.base.utils.NetworkUtils;
import com.baidu.fsg.face.base.result.BaseResult;
import com.baidu.fsg.face.base.util.StoragePathUtil;
import com.baidu.fsg.face.liveness.view.LivenessVideoUploadView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$18
  implements LivenessVideoUploadView.UploadListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;

  public LivenessVideoActivity$18(LivenessVideoActivity paramLivenessVideoActivity)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      (context.initArgs = new Object[1])[0] = paramLivenessVideoActivity;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // Bit 1 set means the hook ran the constructor body, and this$0 is left as the hook set it.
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
  public boolean checkNetwork()
  {
    // A patch result, if any, replaces the original answer
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeV(1048577, this);
      // A non-null InterceptResult supplies booleanValue as the answer, and the network state is
      // never checked.
      if (result != null)
        return result.booleanValue;
    }
    if (NetworkUtils.isNetworkAvailable(this.this$0.getActivity()))
      return true;
    // With no network the dialog is shown and false is returned; the true path shows nothing.
    this.this$0.showNoNetWorkDialog();
    return false;
  }

  @Override
  public void onUploadCancel()
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048576, this) == null)
    {
      RimStatisticsUtil.onEvent("videoUploadCancel");
      StoragePathUtil.deletePath(StoragePathUtil.getStoragePath(this.this$0.getActivity()));
      LivenessVideoActivity.finishWithError(this.this$0, -204, BaseResult.ERROR_MSG_USER_CANCEL);
      return;
    }
  }

  @Override
  public void onUploadConfirm()
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048578, this) == null)
    {
      RimStatisticsUtil.onEvent("videoUploadConfirm");
      // Confirm goes through the same startUpload that the reload-confirm dialogs use.
      LivenessVideoActivity.startUpload(this.this$0);
      return;
    }
  }
}
