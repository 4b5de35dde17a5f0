/*
 * Runnable posted after a prompt animation ends. It maps the outer listener's state to a prompt
 * type on the activity, then shows the prompt with that state and message. It reads state and
 * message from the LivenessRecogActivity$28 instance that created it.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$28$1 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LivenessRecogActivity$28 outer;

    public LivenessRecogActivity$28$1(LivenessRecogActivity$28 outer) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{outer};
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

        this.outer = outer;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if((interceptable == null) || (interceptable.invokeV(1048576, this) == null)) {
            // Maps state 0→2, 1→0, 2→3 and 3→8; any other state leaves the prompt type unchanged.
            if(this.outer.state == 0) {
                LivenessRecogActivity.setPromptType(this.outer.activity, 2);
            }
            else if(this.outer.state == 1) {
                LivenessRecogActivity.setPromptType(this.outer.activity, 0);
            }
            else if(this.outer.state == 2) {
                LivenessRecogActivity.setPromptType(this.outer.activity, 3);
            }
            else if(this.outer.state == 3) {
                LivenessRecogActivity.setPromptType(this.outer.activity, 8);
            }

            // The prompt is shown for every state, even one with no mapping above, using the first
            // argument 1 and the outer message.
            LivenessRecogActivity.showPrompt(this.outer.activity, 1, this.outer.state, this.outer.message);
        }
    }
}
