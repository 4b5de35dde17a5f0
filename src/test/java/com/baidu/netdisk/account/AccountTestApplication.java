package com.baidu.netdisk.account;

import com.baidu.netdisk.kernel.BaseApplication;

/** The app's application base with nothing started, so BaseApplication.getInstance() holds. */
public class AccountTestApplication extends BaseApplication {
    @Override public void onAnyProcessInit() { }
    @Override public void onAttachContext() { }
    @Override public void onSyncInit() { }
    @Override public void onAsyncInit() { }
    @Override public void onAsyncDelayedInit() { }
    @Override public void onFirstActivityCreated() { }
}
