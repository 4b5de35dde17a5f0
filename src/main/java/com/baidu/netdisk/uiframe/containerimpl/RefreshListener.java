/*
 * Swipe-to-refresh listener. Each pull waits 500 ms and then runs RefreshCompleteConsumer for this
 * page on the main thread.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.ui.home.swiperefresh.CustomSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {

    public final SwipeRefreshPage page;

    public RefreshListener(SwipeRefreshPage swipeRefreshPage) {
        this.page = swipeRefreshPage;
    }

    @Override
    public void onRefresh() {
        // The timer emits once; take(1) caps it at that one item. observeOn moves the consumer to
        // the main thread, where it changes the layout.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshCompleteConsumer(this));
    }

}
