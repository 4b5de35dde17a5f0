/*
 * Animation listener that hides the activity's tips view once its animation finishes; the start
 * and repeat callbacks do nothing. It keeps both the owning UiMessageHandler and the activity, and
 * reaches the view through the activity.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$UiMessageHandler$1 implements Animation.AnimationListener {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity.UiMessageHandler this$0;
    /**
     * The activity is held directly. mTipsView is read from it only when the animation ends, so
     * the view hidden is whichever one is in that field at that moment.
     */
    public /* synthetic */ VideoPlayerActivity val$activity;

    public VideoPlayerActivity$UiMessageHandler$1(VideoPlayerActivity.UiMessageHandler this$0, VideoPlayerActivity videoPlayerActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{this$0, videoPlayerActivity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the hook claims construction through bit 1 of context.flag, the return skips
            // both assignments, leaving this$0 and val$activity null unless the hook sets them.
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
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, animation) == null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        // mTipsView must be non-null here, since it is dereferenced without a check.
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            // GONE, so the tips view also stops taking layout space rather than just
            // turning invisible. A repeating animation never reaches this.
            this.val$activity.mTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, animation) == null) {
            return;
        }
    }
}
