/*
 * Click handler for the result-code -308 dialog held by the activity. It dismisses that dialog,
 * may set the activity result, sends a -308 failure to the recognition callback and exits. It
 * follows the same dismiss, result, callback, exit order as the other dialog handlers.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$22 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    /**
     * Keeps the owning activity unless a Titan patch runs the constructor body instead.
     */
    public LivenessRecogActivity$22(LivenessRecogActivity activity) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // A Titan patch may take over the constructor body
            if((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // Without an interceptor, or when it returns null, the original click handling runs.
        if((interceptable == null) || (interceptable.invokeL(1048576, this, view) == null)) {
            // Looks up the -308 dialog through the activity at click time, so a later replacement
            // of that dialog is still the one dismissed.
            LivenessRecogActivity.getCode308Dialog(this.activity).dismiss();
            // The activity result is set to -1 only when shouldSetResult permits.
            if(LivenessRecogActivity.shouldSetResult(this.activity)) {
                this.activity.setActivityResult(-1);
            }

            // Builds a fresh result carrying -308 and passes it to onFailure, but only when a
            // callback exists.
            if(LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                LivenessRecogResult result = new LivenessRecogResult();
                result.setResultCode(-308);
                LivenessRecogActivity.getRecogCallback(this.activity).onFailure(result);
            }

            // The activity exits whether or not a callback was present.
            LivenessRecogActivity.exitActivity(this.activity, true);
        }
    }
}
