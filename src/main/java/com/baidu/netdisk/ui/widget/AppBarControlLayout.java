package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 可控制拖动的 AppBarLayout：默认行为为 ControlBehavior，标题栏通过它开关拖动
 */
public class AppBarControlLayout extends AppBarLayout {

    public AppBarControlLayout(Context context) {
        super(context);
    }

    public AppBarControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        return new ControlBehavior();
    }

    /**
     * AppBarLayout 的行为，拖动与否由 setDragCallback 设置的回调决定
     */
    public static class ControlBehavior extends AppBarLayout.Behavior {

        public ControlBehavior() {
            super();
        }

        public ControlBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
