/*
 * Animation listener that moves the shared recognition step forward when an animation ends. Steps
 * 0, 5 and 7 advance by one; every other step is left as it is. Step 0 is one of the steps in
 * which the preview callback returns frames unanalysed. Moving it to 1 is what lets frame analysis
 * begin after the opening animation.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.animation.Animation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$29 implements Animation.AnimationListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity activity;

    public LivenessRecogActivity$29(LivenessRecogActivity activity) {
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
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048576, this, animation) == null)) {
            // Checks the steps in order 0, 5, 7; for example, an end event at step 5 sets step 6,
            // and a second end event at step 6 changes nothing.
            if(LivenessRecogActivity.getRecogState(this.activity).step == 0) {
                // After this change, preview frames are no longer skipped for step 0, so the next
                // frame may start a FrameTask.
                LivenessRecogActivity.getRecogState(this.activity).step = 1;
            }
            else if(LivenessRecogActivity.getRecogState(this.activity).step == 5) {
                LivenessRecogActivity.getRecogState(this.activity).step = 6;
            }
            else if(LivenessRecogActivity.getRecogState(this.activity).step == 7) {
                LivenessRecogActivity.getRecogState(this.activity).step = 8;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048577, this, animation) == null)) {
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Start events have no effect beyond the interceptor hook.
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048578, this, animation) == null)) {
        }
    }
}
