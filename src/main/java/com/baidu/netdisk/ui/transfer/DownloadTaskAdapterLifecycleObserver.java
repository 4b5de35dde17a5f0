/*
 * Forwards each lifecycle event it observes, with its owner, to the DownloadTaskAdapter given at
 * construction, so the adapter reacts to its host's lifecycle without registering as an observer
 * itself.
 */
package com.baidu.netdisk.ui.transfer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把生命周期事件转交给DownloadTaskAdapter
 */
public final class DownloadTaskAdapterLifecycleObserver
        implements  LifecycleEventObserver {
    public final  DownloadTaskAdapter adapter;

    public DownloadTaskAdapterLifecycleObserver(DownloadTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final  void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        adapter.onLifecycleStateChanged(lifecycleOwner, event);
    }
}
