package com.baidu.netdisk.component.base.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 伸缩标题栏状态监听
 */
public interface OnCollapsingTitleStateChangeListener {

    /**
     * 标题展开时的监听
     */
    void onExpanded(AppBarLayout appBarLayout);

    /**
     * 标题折叠时的监听
     */
    void onCollapsed(AppBarLayout appBarLayout);

    /**
     * 中间状态的监听
     */
    void onIntermediate(AppBarLayout appBarLayout);
}
