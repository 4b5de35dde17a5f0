/*
 * Handles a click on the activity's error dialog. It closes the dialog, clears the error-shown
 * flag and, if a callback is present, reports a failure with code -307 to it. It then finishes the
 * activity with true.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$19 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;

    public LivenessRecogActivity$19(LivenessRecogActivity this$0) {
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
        // The body runs only if the hook is absent or returns null.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            LivenessRecogActivity.getErrorDialog(this.this$0).dismiss();
            // Clears the flag together with the dismissal, so the activity's state no longer marks
            // an error as shown.
            LivenessRecogActivity.getRecogStats(this.this$0).errorShown = false;
            // Result -1 is set only when depth is enabled; without depth, no result is set here.
            if (LivenessRecogActivity.isDepthEnable(this.this$0)) {
                this.this$0.setActivityResult(-1);
            }
            // A null callback skips the report. The finish below runs either way, always with
            // true.
            if (LivenessRecogActivity.getCallback(this.this$0) != null) {
                LivenessRecogResult result = new LivenessRecogResult();
                result.setResultCode(-307);
                LivenessRecogActivity.getCallback(this.this$0).onFailure(result);
            }
            LivenessRecogActivity.finishActivity(this.this$0, true);
        }
    }
}
