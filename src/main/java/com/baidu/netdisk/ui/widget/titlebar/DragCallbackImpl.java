/*
 * Answers AppBarLayout drag requests with the fixed draggable flag given at construction. This
 * lets BaseCollapsingTitleBar.setDragEnabled allow or block dragging the app bar by touch.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public class DragCallbackImpl extends AppBarLayout.Behavior.DragCallback {
    private final BaseCollapsingTitleBar titleBar;
    private final boolean draggable;

    public DragCallbackImpl(BaseCollapsingTitleBar titleBar, boolean draggable) {
        this.titleBar = titleBar;
        this.draggable = draggable;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return draggable;
    }
}
