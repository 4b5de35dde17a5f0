/*
 * Callback for the permission explanation dialog of a flow that always asks for both record-audio
 * and camera permission. Agreement marks the recognition status and requests both permissions
 * under request code 2004. Refusal ends recognition with failure -308.
 */
package com.baidu.fsg.face.liveness.activity;

import androidx.annotation.RequiresApi;

import com.baidu.fsg.base.permission.RequestPermissionDialogCallBack;
import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$44 implements RequestPermissionDialogCallBack {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$44(LivenessRecogActivity livenessRecogActivity) {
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
    @RequiresApi(api = 23)
    public void isAllAgree(boolean allAgreed) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048576, this, allAgreed) == null) {
            if (allAgreed) {
                // permissionDialogAgreed is set before the system prompt, so it stays set even if
                // the user then denies there.
                LivenessRecogActivity.getRecogStatus(this.activity).permissionDialogAgreed = true;
                // Audio is requested on every agreement here; 2004 is the request code the
                // activity later receives with the outcome.
                this.activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}, 2004);
            } else {
                // On refusal, -1 is set as the activity result in result mode, failure -308 goes
                // to the callback when present, and recognition finishes with flag true.
                if (LivenessRecogActivity.isActivityResultMode(this.activity)) {
                    this.activity.setActivityResult(-1);
                }
                if (LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                    LivenessRecogResult livenessRecogResult = new LivenessRecogResult();
                    livenessRecogResult.setResultCode(-308);
                    LivenessRecogActivity.getRecogCallback(this.activity).onFailure(livenessRecogResult);
                }
                LivenessRecogActivity.finishRecog(this.activity, true);
            }
        }
    }
}
