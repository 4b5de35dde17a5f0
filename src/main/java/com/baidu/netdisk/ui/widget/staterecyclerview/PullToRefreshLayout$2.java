/*
 * An animation that shrinks the header from the layout's mStartingScale down to zero while moving
 * it back to its start. Both steps use the same interpolated time, so size and position finish
 * together.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$2 extends Animation {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$2(PullToRefreshLayout layout) {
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
            // Linear from mStartingScale to 0: with a start of 0.8, time 0.25 gives 0.8 - 0.2 =
            // 0.6 and time 1 gives 0.
            float targetScale = (outer.mStartingScale + (-outer.mStartingScale * interpolatedTime));
            outer.setAnimationProgress(targetScale);
            // Called after the scale is set, so both changes land on the same frame.
            outer.moveToStart(interpolatedTime);
        }
    }
}
