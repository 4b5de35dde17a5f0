/*
 * Runs once the refresh delay ends. It sets the page's refreshing flag, starts the cloud file diff
 * and the person sync with the application context, then calls refreshView.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.Context;

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.kernel.BaseApplication;

import io.reactivex.functions.Consumer;

public class RefreshCompleteConsumer implements Consumer<Object> {

    public final RefreshListener refreshListener;

    public RefreshCompleteConsumer(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void accept(Object o) {
        SwipeRefreshPage.setRefreshingFlag(refreshListener.page, true);
        Context context = BaseApplication.getInstance();
        CloudFileServiceHelper2.requestDiff2(context, null);
        CloudImageDelegate.syncPersons(context, null, true);
        SwipeRefreshPage.refreshViewOf(refreshListener.page);
    }

}
