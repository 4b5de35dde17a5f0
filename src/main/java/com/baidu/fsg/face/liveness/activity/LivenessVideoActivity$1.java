/*
 * Click listener that handles a tap by calling onBackPressed on its enclosing
 * LivenessVideoActivity; the constructor and onClick each consult the Titan hook $ic before
 * running their own body.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessVideoActivity$1
  implements View.OnClickListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  public LivenessVideoActivity this$0;

  public LivenessVideoActivity$1(LivenessVideoActivity paramLivenessVideoActivity)
  {
    // An installed Titan patch may take over the constructor body
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InitContext context = TitanRuntime.newInitContext();
      (context.initArgs = new Object[1])[0] = paramLivenessVideoActivity;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      // Bit 1 of the flag means the hook runs the constructor body through invokeInitBody and
      // returns early, so this$0 stays unset here unless that body sets it.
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
  public void onClick(View paramView)
  {
    // The original body runs only when no patch handled the call
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048576, this, paramView) == null)
    {
      // What the button does is left entirely to the activity's back handling.
      this.this$0.onBackPressed();
      return;
    }
  }
}
