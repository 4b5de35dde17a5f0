/*
 * Click handler for a dialog button that cancels recognition. It dismisses the dialog, sends a
 * cancel notice when not in activity-result mode, releases the recognition helper, sets activity
 * result 0 and finishes.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$4 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;
    /**
     * Dialog that this click dismisses; it must be non-null when the listener runs.
     */
    public BioAlertDialog dialog;

    public LivenessRecogActivity$4(LivenessRecogActivity livenessRecogActivity, BioAlertDialog bioAlertDialog) {
        // When $ic is set and flag bit 1 comes back, the constructor body runs through it and both
        // fields stay unassigned.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[2];
            initContext.initArgs = initArgs;
            initArgs[0] = livenessRecogActivity;
            initArgs[1] = bioAlertDialog;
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
        this.dialog = bioAlertDialog;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // The dialog is dismissed first, so it is gone before the activity finishes.
            this.dialog.dismiss();
            if (!LivenessRecogActivity.isActivityResultMode(this.activity)) {
                LivenessRecogActivity.notifyUserCancel(this.activity);
            }
            LivenessRecogActivity.getRecogHelper(this.activity).release();
            this.activity.setActivityResult(0);
            // The flag passed to finishRecog is true only outside activity-result mode, the same
            // condition that sent the cancel notice above.
            LivenessRecogActivity.finishRecog(this.activity, !LivenessRecogActivity.isActivityResultMode(this.activity));
        }
    }
}
