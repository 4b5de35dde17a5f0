/*
 * Drives the footer from an integer ValueAnimator. On each frame the animated value is copied into
 * the layout's pushDistance, and then the footer is repositioned.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.animation.ValueAnimator;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$6 implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$6(PullToRefreshLayout layout) {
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
    public void onAnimationUpdate(ValueAnimator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animator) == null) {
            // The cast requires the animator to produce Integer values, e.g. one built with ofInt;
            // an animator that produces floats would throw ClassCastException here.
            int value = (Integer) animator.getAnimatedValue();
            outer.pushDistance = value;
            // Runs after pushDistance is stored, so any read of it inside sees this frame's value.
            outer.updateFooterViewPosition();
        }
    }
}
