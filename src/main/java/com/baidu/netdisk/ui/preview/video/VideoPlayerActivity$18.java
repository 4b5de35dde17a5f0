/*
 * Reacts to an Animator run for the activity, using two flags fixed at construction: show and
 * fullScreenAfterEnd. At start, a show run marks the right bar as going to show and calls
 * showFullScreenMode(true). At end the mark is cleared and full-screen mode is set from the flags.
 * Cancel and repeat do nothing, and since Animator follows a cancel with onAnimationEnd, a
 * cancelled run still clears the mark.
 */
package com.baidu.netdisk.ui.preview.video;

import android.animation.Animator;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$18 implements Animator.AnimatorListener {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity this$0;
    public /* synthetic */ boolean val$show;
    public /* synthetic */ boolean val$fullScreenAfterEnd;

    public VideoPlayerActivity$18(VideoPlayerActivity this$0, boolean show, boolean fullScreenAfterEnd) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{this$0, show, fullScreenAfterEnd};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the hook sets bit 1 of context.flag, it runs the constructor body itself through
            // invokeInitBody. The return then skips the assignments below, so this$0 and both
            // flags keep their defaults unless the hook sets them.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$show = show;
        this.val$fullScreenAfterEnd = fullScreenAfterEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, animation) == null) {
            if (this.val$show) {
                this.this$0.mIsRightBarGoingShow = true;
                this.this$0.showFullScreenMode(true);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, animation) == null) {
            this.this$0.mIsRightBarGoingShow = false;
            // Example: show true with fullScreenAfterEnd false keeps the mode the start callback
            // set. Both false turns it off. fullScreenAfterEnd true turns it on whatever show is.
            if (this.val$fullScreenAfterEnd) {
                this.this$0.showFullScreenMode(true);
            } else if (!this.val$show) {
                this.this$0.showFullScreenMode(false);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, animation) == null) {
            return;
        }
    }
}
