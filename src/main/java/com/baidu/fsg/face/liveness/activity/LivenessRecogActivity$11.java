/*
 * Restarts recognition from a click: it resets the activity's recognition state, dismisses the
 * retry dialog, then restarts.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$11 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;

    /**
     * Keeps the outer activity. If the static hook is installed and sets flag bit 1, the hook's
     * init body takes over after the field is assigned.
     */
    public LivenessRecogActivity$11(LivenessRecogActivity this$0) {
        // A Titan patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[] { this$0 };
            interceptable.invokeUnInit(65536, newInitContext);
            int newFlag = newInitContext.flag;
            if ((newFlag & 1) != 0) {
                int newFlag2 = newFlag & 2;
                this.this$0 = this$0;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // Nothing runs if the hook returns a non-null value.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // Reset comes before restart so the new attempt does not begin from the previous
            // attempt's state. The dialog is dismissed between the two calls.
            LivenessRecogActivity.resetRecog(this.this$0);
            LivenessRecogActivity.getRetryDialog(this.this$0).dismiss();
            LivenessRecogActivity.restartRecog(this.this$0);
        }
    }
}
