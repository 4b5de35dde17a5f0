/*
 * Applies a step change chosen by the liveness type. It then computes the time left from a 20000
 * ms budget since the recorded start time. When less than 5000 ms remain, it stores an extra-time
 * value in the activity's stats.
 */
package com.baidu.fsg.face.liveness.activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$12 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;

    public LivenessRecogActivity$12(LivenessRecogActivity this$0) {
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
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Type 2 sets status 5 and step 0. Every other type sets status 7 and step 5.
            if (LivenessRecogActivity.getLivenessType(this.this$0) == 2L) {
                LivenessRecogActivity.getRecogStats(this.this$0).status = 5;
                LivenessRecogActivity.updateStep(this.this$0, 0);
            } else {
                LivenessRecogActivity.getRecogStats(this.this$0).status = 7;
                LivenessRecogActivity.updateStep(this.this$0, 5);
            }
            long ms = System.currentTimeMillis() - LivenessRecogActivity.getRecogStats(this.this$0).startTime;
            // Example: 17000 ms elapsed gives timeLeft 3000 and extraTime 22000. With 10000 ms
            // elapsed, timeLeft is 10000 and extraTime is untouched. Past 20000 ms, timeLeft goes
            // negative, so extraTime rises above 25000.
            long timeLeft = 20000L - ms;
            if (timeLeft < 5000L) {
                LivenessRecogActivity.getRecogStats(this.this$0).extraTime = 25000L - timeLeft;
            }
        }
    }
}
