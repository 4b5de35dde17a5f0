/*
 * Click listener that closes a given dialog and ends the activity through the failure path. It
 * sets result -1 and, if a callback is set, reports a LivenessRecogResult with code -301 to it. It
 * then finishes with true.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$18 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;
    /**
     * Dialog captured at construction and dismissed first on click.
     */
    public final BioAlertDialog dialog;

    public LivenessRecogActivity$18(LivenessRecogActivity this$0, BioAlertDialog dialog) {
        // A Titan patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[] { this$0, dialog };
            interceptable.invokeUnInit(65536, newInitContext);
            int newFlag = newInitContext.flag;
            if ((newFlag & 1) != 0) {
                int newFlag2 = newFlag & 2;
                this.this$0 = this$0;
                this.dialog = dialog;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = this$0;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // Nothing runs if the hook returns a non-null value.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.dialog.dismiss();
            // The result is set before the callback and the finish, so it holds whether or not a
            // callback exists.
            this.this$0.setActivityResult(-1);
            // A null callback skips the report, and the activity still finishes.
            if (LivenessRecogActivity.getCallback(this.this$0) != null) {
                LivenessRecogResult result = new LivenessRecogResult();
                result.setResultCode(-301);
                LivenessRecogActivity.getCallback(this.this$0).onFailure(result);
            }
            // finishActivity always receives true here, with no depth check as in the cancel
            // clicks.
            LivenessRecogActivity.finishActivity(this.this$0, true);
        }
    }
}
