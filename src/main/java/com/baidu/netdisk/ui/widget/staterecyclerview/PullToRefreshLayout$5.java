/*
 * Chains a second step after a header animation: when the animation ends and the layout is not in
 * scale mode, it starts the layout's scale-down animation. Start and repeat do nothing beyond
 * offering the event to the interceptor in $ic.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.animation.Animation;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$5 implements Animation.AnimationListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$5(PullToRefreshLayout layout) {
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

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Start has no behaviour of its own, and the interceptor's return value is not checked
            // here.
            interceptable.invokeL(1048578, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            // In scale mode nothing is chained here; the scale-down is started only when mScale is
            // false.
            if (!outer.mScale) {
                // Null is passed as the only argument.
                outer.startScaleDownAnimation(null);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(1048577, this, animation);
        }
    }
}
