/*
 * Decides at the end of a footer animation whether load-more begins. It keeps the distance given
 * at construction. A positive distance with a load-more listener set marks loading and calls
 * onLoadMore; any other case resets the target layout and clears mLoadMore.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$7 extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PullToRefreshLayout outer;
    /**
     * Captured once in the constructor; a zero or negative value always leads to the reset branch.
     */
    public int distance;

    public PullToRefreshLayout$7(PullToRefreshLayout layout, int distance) {
        // Titan 热修复拦截：可替换整个构造过程
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{layout, distance};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.outer = layout;
        this.distance = distance;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            if (this.distance > 0 && outer.mOnPushLoadMoreListener != null) {
                // Set before onLoadMore runs, so the listener already sees loading in progress.
                outer.mLoadMore = true;
                outer.mOnPushLoadMoreListener.onLoadMore();
            } else {
                // Also taken when distance is positive but no listener is registered, so the
                // layout is reset rather than left in a loading state.
                outer.resetTargetLayout();
                outer.mLoadMore = false;
            }
        }
    }
}
