package com.baidu.netdisk.application;

import android.content.Context;

import com.baidu.netdisk.component.annotation.register.RegisterComponent;
import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * The account component's ApplicationLike: it keeps the application context that the account
 * code reaches through getContext().
 */
@RegisterComponent
public class AccountApplicationLike implements IApplicationLike {
    private static volatile Context sContext;

    /** The application context; before the host attached one, the application itself. */
    public static Context getContext() {
        Context context = sContext;
        return context != null ? context : BaseApplication.getInstance();
    }

    @Override
    public void onPreSyncInit(Context applicationContext) {
        sContext = applicationContext.getApplicationContext();
    }

    @Override
    public void onPostSyncInit(Context applicationContext) {
    }

    @Override
    public void onAttachContext(Context applicationContext) {
        sContext = applicationContext;
    }

    @Override
    public void onAsyncInit(Context context) {
    }

    @Override
    public void onAsyncDelayedInit(Context context) {
    }

    @Override
    public void onDestroy(Context applicationContext) {
    }

    @Override
    public void onFirstActivityCreated(Context applicationContext) {
    }
}
