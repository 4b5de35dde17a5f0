/*
 * An animation that grows the header by feeding the interpolated time straight into the layout's
 * setAnimationProgress. Progress runs from 0 up to 1 as the animation plays, and the interceptor
 * in $ic can take over a frame by returning non-null.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$3 extends Animation {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$3(PullToRefreshLayout layout) {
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
            // The value is not scaled here, so progress covers whatever range the interpolated
            // time takes, e.g. 0.5 halfway through with a linear interpolator.
            outer.setAnimationProgress(interpolatedTime);
        }
    }
}
