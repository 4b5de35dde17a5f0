/*
 * Click handler for the save control: it passes the activity and mOperation to the operation
 * presenter's saveVideo and logs video_save_click.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$7 implements View.OnClickListener {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity this$0;

    public VideoPlayerActivity$7(VideoPlayerActivity this$0) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{this$0};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // No check precedes the call, so mVideoOperationPresenter and mOperation must already
            // be set by the time this button can be clicked.
            this.this$0.mVideoOperationPresenter.saveVideo(this.this$0, this.this$0.mOperation);
            // Only the local multi-field log is written here; unlike share and delete, no UBC
            // event is sent for save.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_save_click");
        }
    }
}
