/*
 * Watches network changes for a VideoPlayerPresenter and pauses online playback when the device is
 * connected but not on Wi-Fi. It reads the presenter's playing and loading state, video info and
 * player view through this$0 and static accessors. Only the state-change callback acts, while the
 * settled callback has no body.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerPresenter$1 implements NetWorkMonitor.NetWorkChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPresenter this$0;

    public VideoPlayerPresenter$1(VideoPlayerPresenter this$0) {
        Interceptable $ad = $ic;
        if ($ad != null) {
            // Titan hotfix hook: a patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = this$0;
            $ad.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of the context flag is set, invokeInitBody runs the constructor body and
            // this method returns, so this$0 is not assigned by this constructor in that case.
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                $ad.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override // com.baidu.netdisk.base.network.NetWorkMonitor.NetWorkChangeListener
    public void onNetworkStateChanged(boolean isConnected, boolean isWifiNework) {
        Interceptable $ad = $ic;
        // Both booleans are boxed so the interceptor can receive them in one Object array.
        if ($ad == null || $ad.invokeCommon(1048576, this, new Object[]{Boolean.valueOf(isConnected), Boolean.valueOf(isWifiNework)}) == null) {
            // Pause online playback when the connection leaves Wi-Fi
            if (isConnected && !isWifiNework && this.this$0.isPlaying() && !VideoPlayerPresenter.isLoading(this.this$0) && VideoPlayerPresenter.getVideoInfo(this.this$0).isOnline()) {
                // Every condition must hold: connected, not on Wi-Fi, playing, not loading, and
                // the video is online. For example, a local file on mobile data, or any video on
                // Wi-Fi, keeps playing. The pause comes before the view is notified through
                // onPlayingWifiClosed.
                this.this$0.pauseVideo();
                VideoPlayerPresenter.getPlayerView(this.this$0).onPlayingWifiClosed();
            }
        }
    }

    @Override // com.baidu.netdisk.base.network.NetWorkMonitor.NetWorkChangeListener
    public void onNetWorkStateSettled() {
        Interceptable $ad = $ic;
        if ($ad == null || $ad.invokeV(1048577, this) == null) {
            // nothing to do
        }
    }
}
