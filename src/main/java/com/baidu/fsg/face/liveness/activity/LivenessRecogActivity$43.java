/*
 * Callback for the permission explanation dialog shown before camera access. On agreement it
 * records that in the recognition status. It then asks the system for camera permission, adding
 * record-audio when both video and audio recording are needed, under request code 2002. On refusal
 * it ends recognition with failure -307.
 */
package com.baidu.fsg.face.liveness.activity;

import androidx.annotation.RequiresApi;

import com.baidu.fsg.base.permission.RequestPermissionDialogCallBack;
import com.baidu.fsg.face.liveness.result.LivenessRecogResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$43 implements RequestPermissionDialogCallBack {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$43(LivenessRecogActivity livenessRecogActivity) {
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

    /**
     * Requires API 23 because Activity.requestPermissions exists only from that level.
     */
    @Override
    @RequiresApi(api = 23)
    public void isAllAgree(boolean allAgreed) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048576, this, allAgreed) == null) {
            if (allAgreed) {
                // The agreement is recorded before the system request, so it stays set even if the
                // user then denies the system prompt.
                LivenessRecogActivity.getRecogStatus(this.activity).permissionDialogAgreed = true;
                // Audio is requested only when both needVideoRecord and needAudioRecord hold;
                // either one alone leaves only the camera.
                if (LivenessRecogActivity.needVideoRecord(this.activity) && LivenessRecogActivity.needAudioRecord(this.activity)) {
                    // 2002 is the request code the activity receives back along with the
                    // permission result.
                    this.activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}, 2002);
                } else {
                    this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 2002);
                }
            } else {
                // On refusal, -1 is set as the activity result in result mode, the callback gets
                // -307 only if one exists, and recognition finishes either way.
                if (LivenessRecogActivity.isActivityResultMode(this.activity)) {
                    this.activity.setActivityResult(-1);
                }
                if (LivenessRecogActivity.getRecogCallback(this.activity) != null) {
                    LivenessRecogResult livenessRecogResult = new LivenessRecogResult();
                    livenessRecogResult.setResultCode(-307);
                    LivenessRecogActivity.getRecogCallback(this.activity).onFailure(livenessRecogResult);
                }
                LivenessRecogActivity.finishRecog(this.activity, true);
            }
        }
    }
}
