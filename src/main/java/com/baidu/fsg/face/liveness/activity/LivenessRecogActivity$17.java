/*
 * Click listener that closes a given dialog and ends the activity with result 0. Cancel handling
 * runs first when depth is not enabled.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$17 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;
    /**
     * The dialog captured at construction. This is the one dismissed on click, not a dialog looked
     * up from the activity.
     */
    public final BioAlertDialog dialog;

    /**
     * Assigns both fields. When the static hook sets flag bit 1, the hook's init body then takes
     * over.
     */
    public LivenessRecogActivity$17(LivenessRecogActivity this$0, BioAlertDialog dialog) {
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
        // The body is skipped when the hook returns a non-null value.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.dialog.dismiss();
            // The depth flag drives two choices. Without depth, handleCancel runs and
            // finishActivity gets true. With depth, handleCancel is skipped and finishActivity
            // gets false.
            if (!LivenessRecogActivity.isDepthEnable(this.this$0)) {
                LivenessRecogActivity.handleCancel(this.this$0);
            }
            // Result 0 is set before finishing.
            this.this$0.setActivityResult(0);
            LivenessRecogActivity.finishActivity(this.this$0, !LivenessRecogActivity.isDepthEnable(this.this$0));
        }
    }
}
