/*
 * Warning-tip listener nested in LivenessVideoActivity$2. When the warning is dismissed it clears
 * the activity's warning-tip-showing flag through setWarningTipShowing, reaching the activity
 * through this$1.this$0. When the warning is shown, only the hook is consulted.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.LivenessVideoWarningTipTextView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$2$1
  implements LivenessVideoWarningTipTextView.WarningListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity$2 this$1;

  public LivenessVideoActivity$2$1(LivenessVideoActivity$2 param2)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      (context.initArgs = new Object[1])[0] = param2;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // Bit 1 set means the hook ran the constructor body, and this$1 is not assigned here.
      if ((flag & 1) != 0)
      {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
    this.this$1 = param2;
  }

  @Override
  public void onWarningDismissed()
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048577, this) == null)
    {
      // this$1 and its this$0 must both be set for this call; nothing in this listener sets the
      // flag to true.
      LivenessVideoActivity.setWarningTipShowing(this.this$1.this$0, false);
      return;
    }
  }

  @Override
  public void onWarningShown()
  {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048576, this) == null)
    {
      // Without a patch, showing the warning changes no state.
      return;
    }
  }
}
