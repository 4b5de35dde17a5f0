/*
 * Reacts to the three choices of the record-video tip dialog: start, retry and cancel. Start
 * resets face and action state in the outer activity and records the start time. Retry resets and
 * restarts recognition. Cancel ends the activity with result 0. Every path dismisses the tip
 * dialog last.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.fsg.face.liveness.view.RecordVideoTipDialog;
import com.baidu.idl.facesdk.FaceInfo;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$2 implements RecordVideoTipDialog.OnTipClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;

    public LivenessRecogActivity$2(LivenessRecogActivity this$0) {
        // A Titan patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[] { this$0 };
            interceptable.invokeUnInit(65536, newInitContext);
            int newFlag = newInitContext.flag;
            if ((newFlag & 1) != 0) {
                int newFlag2 = newFlag & 2;
                this.this$0 = this$0;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        // onStart sets status 1, starts video playback, clears the face data and detection flag,
        // re-enables the detection hint and clears both action flags. updateStep then re-applies
        // the current step.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            LivenessRecogActivity.getRecogStats(this.this$0).status = 1;
            LivenessRecogActivity.playVideo(this.this$0);
            LivenessRecogActivity.setFaceInfos(this.this$0, (FaceInfo[]) null);
            LivenessRecogActivity.getRecordState(this.this$0).faceDetected = false;
            LivenessRecogActivity.enableDetectHint(this.this$0);
            LivenessRecogActivity.getRecordState(this.this$0).actionStarted = false;
            LivenessRecogActivity.getRecordState(this.this$0).actionFinished = false;
            LivenessRecogActivity.updateStep(this.this$0, LivenessRecogActivity.getCurrentStep(this.this$0));
            // startTime is stamped here, after the step update. The extraTime logic in the
            // step-change runnable measures elapsed time from this stamp.
            LivenessRecogActivity.getRecogStats(this.this$0).startTime = System.currentTimeMillis();
            LivenessRecogActivity.getRecordVideoTipDialog(this.this$0).dismiss();
        }
    }

    @Override
    public void onRetry() {
        Interceptable interceptable = $ic;
        // Each of the three methods passes its own hook id, so the hook can take over start, retry
        // or cancel separately.
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // Reset comes before restart so the new attempt does not carry the previous state. The
            // dialog is dismissed only afterwards.
            LivenessRecogActivity.resetRecog(this.this$0);
            LivenessRecogActivity.restartRecog(this.this$0);
            LivenessRecogActivity.getRecordVideoTipDialog(this.this$0).dismiss();
        }
    }

    @Override
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // Cancel handling and finishActivity's flag both follow the depth setting, as in the
            // activity's other cancel clicks.
            if (!LivenessRecogActivity.isDepthEnable(this.this$0)) {
                LivenessRecogActivity.handleCancel(this.this$0);
            }
            this.this$0.setActivityResult(0);
            LivenessRecogActivity.finishActivity(this.this$0, !LivenessRecogActivity.isDepthEnable(this.this$0));
            LivenessRecogActivity.getRecordVideoTipDialog(this.this$0).dismiss();
        }
    }
}
