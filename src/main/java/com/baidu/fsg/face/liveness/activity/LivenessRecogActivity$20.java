/*
 * Click handler for the result-code -307 dialog. It closes the dialog, may set the activity
 * result, reports the failure to the recognition callback and then exits the activity. It reads
 * all of this through LivenessRecogActivity's static accessors, so it shares that activity's
 * dialog, callback and result flag.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$20 implements View.OnClickListener {
    /**
     * Set by the Titan runtime; while it is null, every method here runs its own body unchanged.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    /**
     * Keeps the owning activity for later clicks; when a Titan patch takes over construction, this
     * code leaves the field unset.
     */
    public LivenessRecogActivity$20(LivenessRecogActivity activity) {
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
        // The interceptor can take over the click: the body below runs only when there is no
        // interceptor or its result is null.
        if((interceptable == null) || (interceptable.invokeL(1048576, this, view) == null)) {
            // The dialog is fetched from the activity rather than held here, so it must already
            // exist when the click arrives.
            LivenessRecogActivity.getCode307Dialog(this.activity).dismiss();
            // Passes -1 to setActivityResult only when shouldSetResult allows it, before the
            // callback runs.
            if(LivenessRecogActivity.shouldSetResult(this.activity)) {
                this.activity.setActivityResult(-1);
            }

            // A failure with code -307 is reported only if a callback is registered; with none,
            // the activity still exits.
            if(LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                LivenessRecogResult result = new LivenessRecogResult();
                result.setResultCode(-307);
                LivenessRecogActivity.getRecogCallback(this.activity).onFailure(result);
            }

            // Exit comes last, after the dialog is dismissed and the callback has been told.
            LivenessRecogActivity.exitActivity(this.activity, true);
        }
    }
}
