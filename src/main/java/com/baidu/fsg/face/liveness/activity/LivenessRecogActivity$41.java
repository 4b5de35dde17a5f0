/*
 * Click handler that either resumes a paused recognition or cancels it. When paused, it resumes
 * the pause handler and the recognition and stops there. Otherwise it logs a cancel event and
 * sends a cancel notice outside activity-result mode. It then stops the helper in one state, sets
 * result 0, finishes and releases the helper.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$41 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$41(LivenessRecogActivity livenessRecogActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[1];
            initContext.initArgs = initArgs;
            initArgs[0] = livenessRecogActivity;
            interceptable.invokeUnInit(65536, initContext);
            int initFlag = initContext.flag;
            if ((initFlag & 1) != 0) {
                int interceptFlag = initFlag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.activity = livenessRecogActivity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // A click while paused only resumes; nothing is logged or finished.
            if (LivenessRecogActivity.getRecogStatus(this.activity).paused) {
                // The pause handler may be null; resumeRecog runs either way.
                if (LivenessRecogActivity.getRecogPauseHandler(this.activity) != null) {
                    LivenessRecogActivity.getRecogPauseHandler(this.activity).resume();
                }
                LivenessRecogActivity.resumeRecog(this.activity);
                return;
            }
            if (LivenessRecogActivity.getStatisticsLogger(this.activity) != null) {
                LivenessRecogActivity.getStatisticsLogger(this.activity).logEvent("userCancelLiveness");
            }
            if (!LivenessRecogActivity.isActivityResultMode(this.activity)) {
                LivenessRecogActivity.notifyUserCancel(this.activity);
            }
            // The helper is stopped only when the state equals 14; in other states only the
            // release below runs.
            if (LivenessRecogActivity.getRecogStatus(this.activity).state == 14) {
                LivenessRecogActivity.getRecogHelper(this.activity).stop();
            }
            this.activity.setActivityResult(0);
            // The finish flag is true only outside activity-result mode, and release runs after
            // finishRecog has been called.
            LivenessRecogActivity.finishRecog(this.activity, !LivenessRecogActivity.isActivityResultMode(this.activity));
            LivenessRecogActivity.getRecogHelper(this.activity).release();
        }
    }
}
