/*
 * Click handler for a dialog button that leaves recognition for the guide page. It dismisses the
 * dialog, swaps the recognition views for the guide views, then calls showGuidePage. No helper
 * release and no finishRecog call happen here.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$5 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;
    /**
     * Dialog dismissed by this click; it must be non-null when onClick runs.
     */
    public BioAlertDialog dialog;

    public LivenessRecogActivity$5(LivenessRecogActivity livenessRecogActivity, BioAlertDialog bioAlertDialog) {
        // If $ic is set and returns flag bit 1, the body runs through it and activity and dialog
        // stay unassigned.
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
        // The body runs only when $ic is unset or its invokeL returns null.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // The recognition views are hidden and the guide
            // views shown before showGuidePage runs.
            this.dialog.dismiss();
            // GONE rather than INVISIBLE, so the hidden views take no layout space while the guide
            // views are shown.
            LivenessRecogActivity.getRecogContentView(this.activity).setVisibility(View.GONE);
            LivenessRecogActivity.getRecogTipView(this.activity).setVisibility(View.GONE);
            LivenessRecogActivity.getGuideContentView(this.activity).setVisibility(View.VISIBLE);
            LivenessRecogActivity.getGuideTipView(this.activity).setVisibility(View.VISIBLE);
            LivenessRecogActivity.showGuidePage(this.activity);
        }
    }
}
