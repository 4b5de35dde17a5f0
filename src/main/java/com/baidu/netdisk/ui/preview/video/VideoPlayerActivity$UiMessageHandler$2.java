package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Runnable that hides mTipsView at once, with no animation.
 */
public class VideoPlayerActivity$UiMessageHandler$2 implements Runnable {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity.UiMessageHandler this$0;
    public /* synthetic */ VideoPlayerActivity val$activity;

    public VideoPlayerActivity$UiMessageHandler$2(VideoPlayerActivity.UiMessageHandler this$0, VideoPlayerActivity videoPlayerActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{this$0, videoPlayerActivity};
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
        this.val$activity = videoPlayerActivity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // mTipsView is dereferenced without a check, so it must be set
            // whenever this runs, including when posted with a delay.
            this.val$activity.mTipsView.setVisibility(View.GONE);
        }
    }
}
