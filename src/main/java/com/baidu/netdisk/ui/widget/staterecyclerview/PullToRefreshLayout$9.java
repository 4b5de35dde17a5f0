/*
 * An animation that moves the header from the layout's mFrom to its final spinner offset. Each
 * frame computes the target top for the interpolated time, then shifts the header container by the
 * gap between that target and its current top. The interceptor in $ic can replace both the frame
 * step and the listener setter.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$9 extends Animation {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$9(PullToRefreshLayout layout) {
        // Titan 热修复拦截：可替换整个构造过程
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{layout};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.outer = layout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{interpolatedTime, t}) == null) {
            // Without a custom start, the end point is mSpinnerFinalOffset minus the absolute
            // original offset, e.g. 64 and -40 give 24; with a custom start it is
            // mSpinnerFinalOffset unchanged.
            int endTarget = (int) (!outer.mUsingCustomStart ? outer.mSpinnerFinalOffset - Math.abs(outer.mOriginalOffsetTop)
                    : outer.mSpinnerFinalOffset);
            // Linear interpolation: mFrom 0, an end of 24 and time 0.5 give a target top of 12.
            int targetTop = (outer.mFrom + (int) ((endTarget - outer.mFrom) * interpolatedTime));
            // The offset is measured from the container's current top, so each frame corrects any
            // drift instead of adding up increments.
            int offset = targetTop - outer.mHeadViewContainer.getTop();
            outer.setTargetOffsetTopAndBottom(offset, false);
        }
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, listener) == null) {
            // Falls back to Animation's own listener setter once the interceptor has declined.
            super.setAnimationListener(listener);
        }
    }
}
