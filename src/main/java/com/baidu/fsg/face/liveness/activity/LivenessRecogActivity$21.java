/*
 * Click handler that closes the dialog it was given and reports result code -308. It may set the
 * activity result, tells the recognition callback of the failure and then exits the activity.
 * Unlike the handlers that fetch their dialog from the activity, this one keeps its own dialog
 * reference from construction.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$21 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The dialog this handler dismisses, passed in at construction rather than looked up on the
     * activity.
     */
    public BioAlertDialog dialog;
    public LivenessRecogActivity activity;

    /**
     * Stores both references unless a Titan patch takes over construction; in that case the fields
     * stay unset by this code.
     */
    public LivenessRecogActivity$21(LivenessRecogActivity activity, BioAlertDialog dialog) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity, dialog};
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
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // The body runs only without an interceptor or when the interceptor's result is null.
        if((interceptable == null) || (interceptable.invokeL(1048576, this, view) == null)) {
            // Dismisses the stored dialog first, so it is gone before the activity finishes.
            this.dialog.dismiss();
            // -1 is passed to setActivityResult only when the activity's flag allows it.
            if(LivenessRecogActivity.shouldSetResult(this.activity)) {
                this.activity.setActivityResult(-1);
            }

            // With no callback registered the failure goes unreported, but the exit below still
            // happens.
            if(LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                LivenessRecogResult result = new LivenessRecogResult();
                result.setResultCode(-308);
                LivenessRecogActivity.getRecogCallback(this.activity).onFailure(result);
            }

            // Leaves the activity as the last step of every click that reaches the body.
            LivenessRecogActivity.exitActivity(this.activity, true);
        }
    }
}
