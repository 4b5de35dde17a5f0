/*
 * Group container whose root is a swipe-to-refresh layout. It decides from messages whether a pull
 * is allowed. 1001 and 1000 turn refresh on and off, and 1012 records the scroll offset of the
 * configured scroll view. refreshView applies these fields to the layout. After a pull,
 * RefreshListener and RefreshCompleteConsumer set refreshing and call refreshView to end the
 * spinner.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.home.swiperefresh.NetdiskSwipeRefreshLayout;
import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.baidu.netdisk.uiframe.event.Message2;

public class SwipeRefreshPage extends GroupContainer {

    public boolean refreshEnabled = true;
    /**
     * Last arg1 from a 1012 message sent by the watched view. A pull is enabled only while it is
     * 0.
     */
    public int scrollOffset = 0;
    public boolean refreshing = false;

    // 供刷新回调访问
    public static void refreshViewOf(SwipeRefreshPage page) {
        page.refreshView();
    }

    public static boolean setRefreshingFlag(SwipeRefreshPage page, boolean refreshing) {
        page.refreshing = refreshing;
        return refreshing;
    }

    @Override
    public ViewGroup createRootView() {
        // The inflated root is cast to NetdiskSwipeRefreshLayout here and in refreshView, so the
        // layout's root must be that class.
        final ViewGroup rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.swipe_refresh_layout, null);
        ((NetdiskSwipeRefreshLayout) rootView).setOnRefreshListener(new RefreshListener(this));
        return rootView;
    }

    @Override
    public boolean onCommonEvent(Message2 m) {
        SwipeRefreshInfo info = null;
        // If the container data is not a SwipeRefreshInfo, info stays null and 1012 never changes
        // scrollOffset.
        if (mInfo.getData() instanceof SwipeRefreshInfo) {
            info = (SwipeRefreshInfo) mInfo.getData();
        }

        switch (m.what) {
            case 1001:
                refreshEnabled = true;
                refreshView();
                break;
            case 1000:
                refreshEnabled = false;
                refreshView();
                break;
            case 1012:
                // Every 1012 clears the flag, whatever its sender, so a completed refresh ends the
                // spinner only if no 1012 arrives between the consumer and refreshView.
                refreshing = false;
                if (info != null && m.from == info.mObservableScrollViewID) {
                    scrollOffset = m.arg1;
                }
                refreshView();
                break;
            default:
                break;
        }
        return false;
    }

    private void refreshView() {
        NetdiskSwipeRefreshLayout srl = (NetdiskSwipeRefreshLayout) getRootView();
        if (refreshEnabled) {
            srl.setEnabled(scrollOffset == 0);
            // The spinner is stopped only when a refresh completed (flag set by the consumer) and
            // the layout still shows it.
            if (refreshing && srl.isRefreshing()) {
                srl.setRefreshing(false);
            }
        } else {
            // Disabling refresh also cancels a running spinner before the layout is disabled.
            srl.setRefreshing(false);
            srl.setEnabled(false);
        }
    }

}
