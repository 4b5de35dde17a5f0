/*
 * Click handler for the share control: it asks the operation presenter to set up sharing for
 * mOperation. It then logs a share click, an extra portrait click when the requested orientation
 * is sensor-portrait, and a UBC event.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$5 implements View.OnClickListener {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity this$0;

    public VideoPlayerActivity$5(VideoPlayerActivity this$0) {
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
            // The activity is passed as the host together with the same mOperation that the
            // delete, save and download handlers pass.
            this.this$0.mVideoOperationPresenter.initShareController(this.this$0, this.this$0.mOperation);
            // Logged on every share click; the portrait event that may follow is sent in addition
            // to this one, not in place of it.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_share_click");
            // The extra portrait event is logged only for the sensor-portrait orientation, not for
            // fixed portrait or any landscape value.
            if (this.this$0.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_share_portrait_click");
            }
            // Sent whatever the orientation is, after both local log events.
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "share_butt", "");
        }
    }
}
