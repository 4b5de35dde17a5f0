/*
 * Animation listener that shows a prompt once an animation has finished. It keeps the activity, a
 * state and a message. When the animation ends, it posts a LivenessRecogActivity$28$1 to the main
 * looper 300 ms later, and that runnable sets the prompt type and shows the prompt. The start and
 * repeat events do nothing except allow Titan interception.
 */
package com.baidu.fsg.face.liveness.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$28 implements Animation.AnimationListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The message and state are held here so the delayed runnable can read them after this
     * callback returns.
     */
    public String message;
    public LivenessRecogActivity activity;
    public int state;

    public LivenessRecogActivity$28(LivenessRecogActivity activity, int state, String message) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity, state, message};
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
        this.state = state;
        this.message = message;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048576, this, animation) == null)) {
            // A Handler on the main looper makes the prompt update run on the UI thread, 300 ms
            // after the animation ends, whatever thread calls this.
            new Handler(Looper.getMainLooper()).postDelayed(new LivenessRecogActivity$28$1(this), 300L);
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
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeL(1048578, this, animation) == null)) {
        }
    }
}
