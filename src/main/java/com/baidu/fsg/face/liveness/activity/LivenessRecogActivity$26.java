/*
 * Camera preview callback that feeds each frame to the frame processor and stats, then decides
 * whether to analyse the frame. Frames in the listed idle steps, or while a frame is pending or
 * being processed, are returned to the camera right away. Otherwise the camera and frame bytes are
 * stored on the activity and a new FrameTask is started on them. That task is expected to return
 * the buffer later, because this path does not.
 */
package com.baidu.fsg.face.liveness.activity;

import android.hardware.Camera;

import com.baidu.fsg.face.base.utils.LogUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$26 implements Camera.PreviewCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$26(LivenessRecogActivity activity) {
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
    public void onPreviewFrame(byte[] data, Camera camera) {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeLL(1048576, this, data, ((Object)camera)) == null)) {
            // Every frame is passed to the processor and counted in the stats, even in steps where
            // it is not analysed.
            LivenessRecogActivity.getFrameProcessor(this.activity).process(data);
            // Stats are optional; when they are null, frame counting is skipped.
            if(LivenessRecogActivity.getRecogStats(this.activity) != null) {
                LivenessRecogActivity.getRecogStats(this.activity).onFrame();
            }

            // In these steps the frame is only handed back to the camera
            if((LivenessRecogActivity.getRecogState(this.activity).step == 0) || (LivenessRecogActivity.getRecogState(this.activity).step == 10) || (LivenessRecogActivity.getRecogState(this.activity).step == 14) || (LivenessRecogActivity.getRecogState(this.activity).step == 17) || (LivenessRecogActivity.getRecogState(this.activity).step == 15) || (LivenessRecogActivity.getRecogState(this.activity).step == 16) || (LivenessRecogActivity.getRecogState(this.activity).step == 19) || (LivenessRecogActivity.getRecogState(this.activity).step == 18)) {
                camera.addCallbackBuffer(data);
                return;
            }

            try {
                // Allows at most one frame in analysis at a time: while one is pending or running,
                // this buffer goes straight back to the camera.
                if((LivenessRecogActivity.getPendingFrameCount(this.activity)) > 0 || (LivenessRecogActivity.isFrameProcessing(this.activity))) {
                    camera.addCallbackBuffer(data);
                    return;
                }

                // Camera and data are stored before the task is created, so FrameTask finds them
                // when it runs.
                LivenessRecogActivity.setCamera(this.activity, camera);
                LivenessRecogActivity.setFrameData(this.activity, data);
                LivenessRecogActivity.bindCamera(this.activity, camera);
                LivenessRecogActivity.setFrameTask(this.activity, this.activity.new FrameTask());
                // A new FrameTask is created for each analysed frame, because an AsyncTask
                // instance can only be executed once.
                LivenessRecogActivity.getFrameTask(this.activity).execute(new Void[0]);
            }
            catch(Throwable e) {
                // Any failure while starting the task is only logged, and the buffer is not
                // returned to the camera on this path.
                LogUtils.logError(e);
            }
        }
    }
}
