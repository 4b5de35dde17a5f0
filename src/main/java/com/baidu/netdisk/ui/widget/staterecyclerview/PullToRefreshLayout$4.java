/*
 * The reverse of the grow animation: it shrinks the header by feeding one minus the interpolated
 * time into setAnimationProgress. Progress therefore goes from 1 down to 0, unless the interceptor
 * in $ic handles the frame.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$4 extends Animation {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$4(PullToRefreshLayout layout) {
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
            // For example, time 0.3 gives progress 0.7, and the final frame at time 1 gives 0.
            outer.setAnimationProgress(1 - interpolatedTime);
        }
    }
}
