/*
 * Chooses the root view group for a container group from the layout type code in its
 * LayoutContainerInfo, and GroupContainer nests the child views in that root.
 */
package com.baidu.netdisk.uiframe.container;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

public class LayoutContainer extends GroupContainer {

    @Override
    public ViewGroup createRootView(){
        // mInfo's data must be a LayoutContainerInfo, and every root is built on the activity
        // returned by getActivity.
        LayoutContainerInfo info = (LayoutContainerInfo)mInfo.getData();
        // Layout type codes map to the root view group; unknown codes fall back to a FrameLayout
        switch (info.mLayoutType) {
            case 1:
                return new FrameLayout(getActivity());
            case 2:
                return new LinearLayout(getActivity());
            case 3:
                return new CoordinatorLayout(getActivity());
            case 4:
                return new AppBarLayout(getActivity());
            case 5:
                return new RelativeLayout(getActivity());
            case 6:
                return new NestedScrollView(getActivity());
            default:
                return new FrameLayout(getActivity());
        }
    }

}
