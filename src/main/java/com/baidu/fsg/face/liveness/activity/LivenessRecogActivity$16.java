/*
 * Click listener that starts another attempt from a dialog. It prepares the retry, resets
 * recognition state, closes the dialog, then restarts recognition.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.liveness.view.BioAlertDialog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$16 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;
    /**
     * Dialog captured at construction and dismissed on click.
     */
    public final BioAlertDialog dialog;

    /**
     * Assigns both fields. If the static hook sets flag bit 1, the hook's init body then runs and
     * the constructor returns early.
     */
    public LivenessRecogActivity$16(LivenessRecogActivity this$0, BioAlertDialog dialog) {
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
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // prepareRetry runs before resetRecog, and both run before restartRecog, so the
            // restart sees the prepared, reset state. The dialog is dismissed just before the
            // restart.
            LivenessRecogActivity.prepareRetry(this.this$0);
            LivenessRecogActivity.resetRecog(this.this$0);
            this.dialog.dismiss();
            LivenessRecogActivity.restartRecog(this.this$0);
        }
    }
}
