package com.baidu.netdisk.widget.refreshable;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.ui.MainActivity;

/**
 * Refreshes the page shown in a tab when its tab is chosen again: a page that can refresh itself
 * (an {@link IRefreshable} or a {@link MainActivity.OnSameTabChooseListener}) does so.
 */
public final class RefreshableHelper {

    private RefreshableHelper() {
    }

    /** True when the fragment refreshed; false for null or a page that can't. */
    public static boolean tryRefresh(Fragment fragment) {
        if (fragment instanceof IRefreshable) {
            return ((IRefreshable) fragment).triggerRefresh();
        }
        return fragment instanceof MainActivity.OnSameTabChooseListener
                && ((MainActivity.OnSameTabChooseListener) fragment).onSameTabChoose();
    }

    public static boolean handleSameTabChoose(Fragment fragment) {
        return tryRefresh(fragment);
    }
}
