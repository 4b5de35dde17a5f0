package com.baidu.netdisk.component.base.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 伸缩标题栏偏移监听：把 AppBarLayout 的偏移换算成展开、折叠、中间三种状态，状态变化时回调一次
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        onStateOffsetChanged(appBarLayout, state, verticalOffset);
    }

    /**
     * 状态改变时回调
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * 每次偏移都回调
     */
    public abstract void onStateOffsetChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
