/*
 * Listener for the volume seek bar. Every progress change is passed to the activity's setVolume,
 * the start of a drag is logged to two statistics channels, and the end of a drag passes false to
 * showVideoPlayerControlPrompt. Each callback goes to $ic first and runs its own body only when no
 * interceptor is set or the interceptor returns null.
 */
package com.baidu.netdisk.ui.preview.video;

import android.widget.SeekBar;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$15 implements SeekBar.OnSeekBarChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    public VideoPlayerActivity$15(VideoPlayerActivity activity) {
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
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        Interceptable interceptable = $ic;

        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[] {bar, Integer.valueOf(progress), Boolean.valueOf(fromUser)}) == null) {
            // The second argument is the inverse of fromUser: it is true for progress set from
            // code and false for the user's drag, so setVolume can tell the two apart.
            this$0.setVolume(progress, !fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        Interceptable interceptable = $ic;

        if (interceptable == null || interceptable.invokeL(1048577, this, bar) == null) {
            // Both calls fire once per drag start; the UBC call sends the same fixed fields as the
            // brightness bar, except that the target is voice_butt.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_volume_adjust_by_seek");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "voice_butt", "");
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        Interceptable interceptable = $ic;

        if (interceptable == null || interceptable.invokeL(1048578, this, bar) == null) {
            // The volume has already been applied step by step in onProgressChanged, so lifting
            // the finger only updates the control prompt.
            this$0.showVideoPlayerControlPrompt(false);
        }
    }
}
