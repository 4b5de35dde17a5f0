/*
 * Runs one tick of the recording countdown. Each run refreshes the timer label and queues the
 * activity's countdown runnable again one second later. It shows an action prompt on each action
 * boundary, and at zero it stops the recording and shows the done view. All state lives in the
 * outer activity and is reached through its static accessors.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$1 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;

    /**
     * Stores the outer activity. If the static hook is installed and sets flag bit 1, the field is
     * assigned, the hook's init body runs, and the constructor returns early.
     */
    public LivenessRecogActivity$1(LivenessRecogActivity this$0) {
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
        // The body runs only when no hook is installed or the hook returns null for this call.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            LivenessRecogActivity.updateStep(this.this$0, 1);
            // Pads the seconds to two digits, so 9 shows as 00:09.
            LivenessRecogActivity.getTimerView(this.this$0).setText(String.format("00:%02d",
                    Integer.valueOf(LivenessRecogActivity.getRecordState(this.this$0).remainingSeconds)));
            LivenessRecogActivity.getHandler(this.this$0)
                    .postDelayed(LivenessRecogActivity.getCountdownRunnable(this.this$0), 1000L);
            // Maps the counter to an action. With 3 actions and an interval of 2, remaining values
            // 9, 6 and 3 give indexes 0, 1 and 2. remainingSeconds / (interval + 1) must not
            // exceed the list size when a prompt fires.
            int index = LivenessRecogActivity.getActionList(this.this$0).size()
                    - (LivenessRecogActivity.getRecordState(this.this$0).remainingSeconds
                            / (LivenessRecogActivity.getActionInterval(this.this$0) + 1));
            // A prompt fires only for a positive counter divisible by interval + 1. The guard also
            // stops index from being read at zero, where it equals the list size.
            if (LivenessRecogActivity.getRecordState(this.this$0).remainingSeconds <= 0
                    || LivenessRecogActivity.getRecordState(this.this$0).remainingSeconds
                            % (LivenessRecogActivity.getActionInterval(this.this$0) + 1) != 0) {
                if (LivenessRecogActivity.getRecordState(this.this$0).remainingSeconds == 0) {
                    LivenessRecogActivity.getVideoRecorder(this.this$0).stopRecord();
                    LivenessRecogActivity.getAnimationView(this.this$0).clearAnimation();
                    // This removal comes after the postDelayed above, so it cancels the repeat
                    // that was just queued.
                    LivenessRecogActivity.getHandler(this.this$0)
                            .removeCallbacks(LivenessRecogActivity.getCountdownRunnable(this.this$0));
                    this.this$0.showVideoDoneView();
                    LivenessRecogActivity.getVideoRecorder(this.this$0).release();
                    LivenessRecogActivity.getRecogStats(this.this$0).status = 15;
                }
            } else {
                LivenessRecogActivity.getActionTipView(this.this$0).setVisibility(View.VISIBLE);
                LivenessRecogActivity.showActionTip(this.this$0, 0, 4,
                        (String) LivenessRecogActivity.getActionList(this.this$0).get(index));
            }
            // The counter is decremented after the checks, so the label shows the value from
            // before the decrement. Below zero, neither branch runs.
            LivenessRecogActivity.getRecordState(this.this$0).remainingSeconds--;
        }
    }
}
