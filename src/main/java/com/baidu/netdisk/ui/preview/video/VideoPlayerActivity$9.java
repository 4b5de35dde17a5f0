/*
 * Receives callbacks from the video-to-audio tips view and forwards them to the play panel
 * fragment. A retry request restarts audio playback, and a switch request toggles between the
 * audio and video play types. Both callbacks do nothing when mPlayPanelFragment is null.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.ui.preview.video.view.VideoToAudioTipsView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$9 implements VideoToAudioTipsView.IVideoToAudioTips {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity this$0;

    public VideoPlayerActivity$9(VideoPlayerActivity this$0) {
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
    public void onRetryPlayAudio() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The fragment may be null here, and in that case the retry request is dropped.
            if (this.this$0.mPlayPanelFragment != null) {
                this.this$0.mPlayPanelFragment.retryPlayAudio();
            }
        }
    }

    @Override
    public void onSwitchPlayType(boolean autoSwich) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048577, this, autoSwich) == null) {
            if (this.this$0.mPlayPanelFragment != null) {
                // Example: if the fragment reports audio play, the call passes VIDEO; in any other
                // state it passes AUDIO, so each call flips the type.
                if (this.this$0.mPlayPanelFragment.isAudioPlayType()) {
                    // autoSwich is forwarded unchanged to changePlayType in both branches.
                    this.this$0.mPlayPanelFragment.changePlayType(VideoPlayType.VIDEO, autoSwich);
                } else {
                    this.this$0.mPlayPanelFragment.changePlayType(VideoPlayType.AUDIO, autoSwich);
                }
            }
        }
    }
}
