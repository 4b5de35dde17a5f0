/*
 * Click handler for the screen-lock control: it flips the activity's lock state, calls
 * showFullScreenMode(false) and records the click in two statistics logs.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$2 implements View.OnClickListener {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity this$0;

    public VideoPlayerActivity$2(VideoPlayerActivity this$0) {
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
            // The new state is the negation of mIsScreenLocked as read at click time, so a locked
            // screen passes false and an unlocked one passes true.
            this.this$0.onScreenLockStateChanged(!this.this$0.mIsScreenLocked);
            // Runs after the lock change, so full-screen mode is turned off whichever way the lock
            // went.
            this.this$0.showFullScreenMode(false);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_lock_click");
            // The UBC record uses the id 2386 with page video_page and control lock_screen; the
            // other controls in this package reuse that id and change only the control field.
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "lock_screen", "");
        }
    }
}
