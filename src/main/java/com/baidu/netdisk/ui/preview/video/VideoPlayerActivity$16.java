/*
 * Touch listener for the decode-mode radio buttons in the right bar. When the user presses a
 * button that is not already checked, it switches the play panel fragment to hardware or software
 * decoding, logs the choice to two statistics channels and hides the right bar. The constructor
 * and onTouch first offer the call to $ic when it is set, and run their own bodies only when it
 * does not take over.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$16 implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    public VideoPlayerActivity$16(VideoPlayerActivity activity) {
        super();
        Interceptable interceptable = $ic;

        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;

            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this$0 = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;

        if (interceptable != null) {
            InterceptResult result = interceptable
                    .invokeLL(1048576, this, view, event);

            if (result != null) {
                return result.booleanValue;
            }
        }

        // Any one of these conditions makes the method return false and leave the touch unhandled:
        // an action other than ACTION_DOWN, a missing or unadded fragment, or a press on the
        // button already checked in mRightBarDecodeRadio.
        if (event
                .getAction() != MotionEvent.ACTION_DOWN || this$0.mPlayPanelFragment == null || !this$0.mPlayPanelFragment.isAdded() || this$0.mRightBarDecodeRadio
                .getCheckedRadioButtonId() == view.getId()) {
            return false;
        } else {
            int viewId = view.getId();

            // Each mode logs one named event and one UBC event with the hard_solution or
            // soft_solution target, after the switch has been requested.
            if (viewId == R.id.hw_decode) {
                this$0.mPlayPanelFragment.switchDecodeMode(VideoPlayerConstants.VideoDecodeMode.HW_DECODE);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_click_hw_decode");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "hard_solution", "");
            } else if (viewId == R.id.sw_decode) {
                this$0.mPlayPanelFragment.switchDecodeMode(VideoPlayerConstants.VideoDecodeMode.SW_DECODE);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_click_sw_decode");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "soft_solution", "");
            }

            // An id matching neither button still hides the right bar, and the method returns
            // true, so the press is consumed either way.
            this$0.showRightBar(false);
            return true;
        }
    }
}
