package com.baidu.netdisk.uiframe.containerimpl.appbar;

import com.baidu.netdisk.uiframe.container.GroupContainerInfo;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarChildInfo extends GroupContainerInfo {

    /**
     * Public, so callers may also set flags directly. The default lets the view scroll off with
     * the content.
     */
    public int mFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;

    /**
     * Zero, the default, places no minimum on the main view.
     */
    public int mMinHeight;

    /**
     * Get flags of layout params. Default value is:
     * {@link AppBarLayout.LayoutParams#SCROLL_FLAG_SCROLL}
     * @return the scroll flags
     */
    public int getFlags() {
        return mFlags;
    }

    /**
     * Set minimum height of the main view.
     * <p/>
     * Main view will instead measure as set height if it is smaller.
     *
     * @param minHeight - The height value in pixels
     */
    public void setMinHeight(int minHeight) {
        this.mMinHeight = minHeight;
    }

    /**
     * Return the minimum height of the main view.
     *
     * @return - The height value in pixels
     */
    public int getMinHeight() {
        return mMinHeight;
    }

}
