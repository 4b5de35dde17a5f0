/*
 * Handles a click that abandons the session. It deletes what is under the activity's storage path,
 * marks recording as stopped, stops the wave animation and dismisses the processing dialog. It
 * then sets result 0 and finishes the activity.
 */
package com.baidu.fsg.face.liveness.activity;

import android.view.View;

import com.baidu.fsg.face.base.util.StoragePathUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LivenessRecogActivity$10 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final LivenessRecogActivity this$0;

    public LivenessRecogActivity$10(LivenessRecogActivity this$0) {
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
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // The whole click is skipped when the static hook returns a non-null value.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // The storage path is cleared first, so its contents are removed before the activity
            // finishes.
            StoragePathUtil.deleteFile(StoragePathUtil.getStoragePath(this.this$0.getActivity()));
            LivenessRecogActivity.getRecogStats(this.this$0).recording = false;
            LivenessRecogActivity.getViewHolder(this.this$0).dynamicWaveView.stopAnim();
            LivenessRecogActivity.getProcessingDialog(this.this$0).dismiss();
            // Cancel handling and the flag passed to finishActivity both follow the depth setting.
            // Without depth, handleCancel runs and finishActivity gets true. With depth,
            // handleCancel is skipped and finishActivity gets false.
            if (!LivenessRecogActivity.isDepthEnable(this.this$0)) {
                LivenessRecogActivity.handleCancel(this.this$0);
            }
            // Result code 0 is set before finishActivity, so it is in place when the activity
            // ends.
            this.this$0.setActivityResult(0);
            LivenessRecogActivity.finishActivity(this.this$0, !LivenessRecogActivity.isDepthEnable(this.this$0));
        }
    }
}
