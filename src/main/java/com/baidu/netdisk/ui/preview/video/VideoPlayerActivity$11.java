/*
 * Touch listener for the resolution radio buttons. When the user presses a button that is not
 * already checked, it asks the play panel fragment to switch to 360p, 480p, 720p, 1080p or origin
 * resolution. For the top option it also logs a statistics event, and in every handled case it
 * hides all activity views. The constructor and onTouch first offer the call to $ic when it is
 * set, and fall back to their own bodies only when that yields no result.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$11 implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    /**
     * If the interceptor's init context has bit 1 of flag set, the constructor returns early and
     * this$0 is never assigned.
     */
    public VideoPlayerActivity$11(VideoPlayerActivity activity) {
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

        // All conditions must hold: the event is ACTION_DOWN, the fragment exists and is added,
        // and the touched view is not the checked button of mRightBarRgQuality. Otherwise the
        // method returns false and the touch is left unhandled.
        if (event
                .getAction() == MotionEvent.ACTION_DOWN && this$0.mPlayPanelFragment != null && this$0.mPlayPanelFragment.isAdded() && this$0.mRightBarRgQuality
                .getCheckedRadioButtonId() != view.getId()) {
            VideoPlayerConstants.VideoPlayResolutionUI resolutionUI;

            int viewId = view.getId();

            if (viewId == R.id.video_rb_resolution_360p) {
                this$0.mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P);
            } else if (viewId == R.id.video_rb_resolution_480p) {
                this$0.mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P);
            } else if (viewId == R.id.video_rb_resolution_720p) {
                this$0.mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
            } else if (viewId == R.id.video_rb_resolution_1080p) {
                this$0.mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
            } else if (viewId == R.id.video_rb_resolution_2k) {
                // The 2k button requests RESOLUTION_ORIGIN. The logged event is chosen from
                // mSource's default online-play resolution UI rather than from the button id:
                // MAST_RESOLUTION_UI_4K logs video_click_4k_painting, MAST_RESOLUTION_UI_2K logs
                // video_click_2k_painting, and any other value logs nothing. Each event carries
                // the account privilege level as a string.
                this$0.mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN);
                resolutionUI = this$0.mSource.getOnlinePlayDefaultResolutionUI(this$0.getContext());

                if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_4k_painting", String.valueOf(AccountPrivilegeManager.getLevel()));
                } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_2k_painting", String.valueOf(AccountPrivilegeManager.getLevel()));
                }
            }

            // This listener hides all activity views rather than only the right bar, and an id
            // matching none of the five buttons still reaches this step and returns true.
            this$0.hideAllActivityView();
            return true;
        } else {
            return false;
        }
    }
}
