/*
 * Builds a collapsible app bar (an AppBarLayout) as the root of a group container and ties it to
 * another container on the same page, found by the id in AppBarContainerInfo. Every scroll offset
 * of the bar is posted to the page as message 1012 through OffsetChangedListener. On message 1000
 * the bar collapses with animation and nested scrolling of the target container's root view is
 * switched off. Message 1001 switches it back on.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.baidu.netdisk.uiframe.event.Message2;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarContainer extends GroupContainer {
    public AppBarContainerInfo containerInfo;

    /**
     * The root view is a fresh AppBarLayout; onInitData and onCommonEvent cast getRootView() and
     * mRoot back to AppBarLayout.
     */
    @Override
    public ViewGroup createRootView() {
        return new AppBarLayout(getActivity());
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The container's info data must be an AppBarContainerInfo, or this cast throws. It
        // supplies mTargetID for the event handling below.
        containerInfo = (AppBarContainerInfo) mInfo.getData();

        AppBarLayout appBarLayout = (AppBarLayout) getRootView();
        // Elevation is set to zero, and the listener posts every offset change to the page.
        appBarLayout.setTargetElevation(0);
        appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener(this));
    }


    @Override
    public boolean onCommonEvent(Message2 event) {
        // Both cases look up the target container again and act only when it and its root view
        // exist. The method always returns false, leaving the event unconsumed.
        switch (event.what) {
            case 1000: // 进入编辑态
                // 收起 AppBarLayout
                ((AppBarLayout) mRoot).setExpanded(false, true);
                // Disabling nested scrolling on the target after collapsing stops its scrolling
                // from expanding the bar again.
                if (getHost() != null && getHost().findContainerById(containerInfo.mTargetID) != null
                    && getHost().findContainerById(containerInfo.mTargetID).getRootView() != null) {
                    // 设置滑动事件失效
                    ViewCompat.setNestedScrollingEnabled(getHost().findContainerById(containerInfo.mTargetID).getRootView(),
                        false);
                }
                break;
            case 1001: // 退出编辑态
                if (getFragment() != null && getHost().findContainerById(containerInfo.mTargetID) != null
                    && getHost().findContainerById(containerInfo.mTargetID).getRootView() != null) {
                    ViewCompat.setNestedScrollingEnabled(getHost().findContainerById(containerInfo.mTargetID).getRootView(),
                        true);
                }
                break;
            default:
        }
        return false;
    }
}
