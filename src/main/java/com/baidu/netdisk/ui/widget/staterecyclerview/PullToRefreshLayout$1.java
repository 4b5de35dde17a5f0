/*
 * Listens to a header animation on the refresh layout and, when it ends, either starts the refresh
 * work or hides and resets the header. The outer layout's isProgressEnable is cleared while the
 * animation runs and set again at the end. Each callback first offers the event to the static
 * interceptor in $ic, and runs its own body only when there is no interceptor or it returns null.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.ViewCompat;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PullToRefreshLayout$1 implements Animation.AnimationListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The layout whose fields this listener reads and writes, stored by the constructor.
     */
    public PullToRefreshLayout outer;

    public PullToRefreshLayout$1(PullToRefreshLayout layout) {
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
        if (interceptable == null || interceptable.invokeL(1048578, this, animation) == null) {
            // Cleared so progress stays off while the header animates; onAnimationEnd turns it
            // back on.
            this.outer.isProgressEnable = false;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            this.outer.isProgressEnable = true;
            // 如果正在刷新并且需要回调
            if (outer.mRefreshing) {
                // 如果激活刷新
                if (outer.mNotify) {
                    if (outer.usingDefaultHeader) {
                        ViewCompat.setAlpha(outer.defaultProgressView, 1);
                        outer.defaultProgressView.setOnDraw(true);
                        // The default progress view is started as a Runnable on a new thread,
                        // after its alpha is set to fully opaque and drawing is switched on.
                        new Thread(outer.defaultProgressView).start();
                    }

                    if (outer.mListener != null) {
                        outer.mListener.onRefresh();
                    }
                }
            } else {
                // 未在刷新时隐藏头部并复位
                outer.mHeadViewContainer.setVisibility(View.GONE);
                // With mScale the header is shrunk to zero; otherwise it is shifted by
                // mOriginalOffsetTop minus mCurrentTargetOffsetTop, e.g. an original of -40 and a
                // current of 60 move it by -100 back to its start.
                if (outer.mScale) {
                    outer.setAnimationProgress(0);
                } else {
                    outer.setTargetOffsetTopAndBottom(outer.mOriginalOffsetTop - outer.mCurrentTargetOffsetTop, true);
                }
            }
            // Re-read from the container after any move above, so the stored offset matches the
            // view before updateListenerCallBack runs.
            outer.mCurrentTargetOffsetTop = outer.mHeadViewContainer.getTop();
            outer.updateListenerCallBack();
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
