/*
 * Builds the root view for a container placed inside an AppBarLayout. The view is a vertical
 * LinearLayout whose app-bar scroll flags and minimum height come from the AppBarChildInfo carried
 * by mInfo.
 */
package com.baidu.netdisk.uiframe.containerimpl.appbar;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Child container of a {@link com.google.android.material.appbar.AppBarLayout}.
 */
public class AppBarContainer extends GroupContainer {

    @Override
    public ViewGroup createRootView() {
        // mInfo's data must be an AppBarChildInfo; any other type makes this cast throw
        // ClassCastException.
        AppBarChildInfo info = (AppBarChildInfo)mInfo.getData();
        LinearLayout viewGroup = new LinearLayout(getContext());
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // set AppBarChildInfo.mFlags
        layoutParams.setScrollFlags(info.getFlags());
        viewGroup.setLayoutParams(layoutParams);
        // set min height
        viewGroup.setMinimumHeight(info.getMinHeight());
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        return viewGroup;
    }
}
