package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.ui.home.swiperefresh.CustomSwipeRefreshLayout;

import io.reactivex.___2.___2.__;

import java.util.concurrent.TimeUnit;

public class RefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {

    public final SwipeRefreshPage page;

    public RefreshListener(SwipeRefreshPage swipeRefreshPage) {
        this.page = swipeRefreshPage;
    }

    @Override
    public void onRefresh() {
        // The refresh work runs 500 ms after the pull through RefreshCompleteConsumer, not
        // directly inside onRefresh.
        io.reactivex._____.x(500L, TimeUnit.MILLISECONDS)
                .eb(1L)
                .g(__.aXf())
                .h(new RefreshCompleteConsumer(this));
    }

}
